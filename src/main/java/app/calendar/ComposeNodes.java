/*
 * Layout-node plumbing for hand-compiled Compose code written in Kotlin: ComposeUiNode is internal
 * to Compose UI as Kotlin sees it (public on the JVM), so Kotlin code that emits a layout node
 * itself reaches the node constructor, the node setters and Updater.set through this class.
 */
package app.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposeNodes {
    public static final Function0<Object> Constructor = (Function0) ComposeUiNode.Companion.getConstructor();
    public static final Function2<Object, Object, Unit> SetMeasurePolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<Object, Object, Unit> SetResolvedCompositionLocals = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<Object, Object, Unit> SetCompositeKeyHash = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<Object, Object, Unit> SetModifier = (Function2) ComposeUiNode.Companion.getSetModifier();

    private ComposeNodes() {
    }

    /** Updater.set: applies the value to the node when inserting or when it differs from the remembered one. */
    public static void set(Composer composer, Object value, Function2<Object, Object, Unit> block) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
