/*
 * Two-argument composable function whose constructor fixes the kind. The four-callback constructor
 * sets kind 0, which renders ClosetScreenKt.SelectionHeader. The string constructor sets kind 1,
 * which reaches the default branch and renders OutfitComposablesKt.InfoCard. invoke casts the
 * untyped fields back to the types each constructor stored and returns Unit.
 */
package app.tryon.ui;

import app.ui.closet.ClosetScreenKt;

import components.OutfitComposablesKt;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final Object first;
    public final Object second;
    /**
     * third and fourth are declared as kotlin.Function. They hold Function0 callbacks for kind 0, and an
     * ComposableLambdaImpl and a Function3 for kind 1.
     */
    public final kotlin.Function third;
    public final kotlin.Function fourth;
    public final int flags;
    public final int mask;
    public final int kind;

    /**
     * flags and mask are passed to SelectionHeader as its first two arguments; n is not stored.
     */
    public ContentLambda(final int flags, final int mask, final kotlin.jvm.functions.Function0 first, final kotlin.jvm.functions.Function0 second, final kotlin.jvm.functions.Function0 third, final kotlin.jvm.functions.Function0 fourth, final int n) {
        this.kind = 0;
        this.flags = flags;
        this.mask = mask;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public ContentLambda(final String first, final String second, final androidx.compose.runtime.internal.ComposableLambdaImpl third, final kotlin.jvm.functions.Function3 fourth, final int flags, final int mask) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        switch (this.kind) {
            default: {
                final String s = (String) this.first;
                final String s2 = (String) this.second;
                final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.third;
                final kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.fourth;
                final int mask = this.mask;
                // flags | 0x1 forces the lowest bit on before the value reaches updateChangedFlags. For
                // example, 6 becomes 7 and 7 stays 7.
                OutfitComposablesKt.InfoCard(s, s2, (kotlin.jvm.functions.Function2) composableLambda, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1), mask);
                break;
            }
            case 0: {
                final int flags = this.flags;
                final int mask2 = this.mask;
                final Object first = this.first;
                final Object second = this.second;
                final Object third = this.third;
                final Object fourth = this.fourth;
                // SelectionHeader always gets the constant updateChangedFlags(196609), not a value derived
                // from flags.
                ClosetScreenKt.SelectionHeader(flags, mask2, flags >= mask2 && mask2 > 0, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function0) fourth, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
