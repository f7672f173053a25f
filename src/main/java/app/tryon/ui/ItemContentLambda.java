/*
 * Two-argument composable function that renders ClosetScreenKt.ClothingItemCard for one stored
 * item. It passes two flags, two no-argument callbacks and a single-argument change callback in
 * constructor order, and takes the composer from its first argument.
 */
package app.tryon.ui;

import app.ui.closet.ClosetScreenKt;

import com.dallavia.app.data.local.db.ClothingItemEntity;

public final class ItemContentLambda implements kotlin.jvm.functions.Function2 {
    public final boolean flagA;
    public final boolean flagB;
    public final int changed;
    public final ClothingItemEntity item;
    public final kotlin.jvm.functions.Function0 callbackA;
    public final kotlin.jvm.functions.Function0 onReTag;
    public final kotlin.jvm.functions.Function1 onChange;

    public ItemContentLambda(final ClothingItemEntity item, final boolean flagA, final boolean flagB, final kotlin.jvm.functions.Function0 callbackA, final kotlin.jvm.functions.Function0 onReTag, final kotlin.jvm.functions.Function1 onChange, final int changed) {
        this.item = item;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callbackA = callbackA;
        this.onReTag = onReTag;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // changed | 0x1 forces the lowest bit on before the value reaches updateChangedFlags. For example, 4
        // becomes 5.
        ClosetScreenKt.ClothingItemCard(this.item, this.flagA, this.flagB, this.callbackA, this.onReTag, this.onChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
