/*
 * Layout-node plumbing for hand-compiled Compose code written in Kotlin: ComposeUiNode is internal
 * to Compose UI as Kotlin sees it (public on the JVM), so Kotlin code that emits a layout node
 * itself reaches the node constructor, the node setters, Updater.set and the column measure policy
 * through this class; also library composables Kotlin cannot name (private or internal ones).
 */
package app.calendar;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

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

    /** ColumnKt.columnMeasurePolicy, internal to Compose foundation as Kotlin sees it. */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }

    /** The private SaveableStateProvider of navigation-compose (javac cannot call its synthetic accessor). */
    public static void saveableStateProvider(SaveableStateHolder holder, Function2 content, Composer composer, int changed) {
        try {
            Method provider = NavBackStackEntryProviderKt.class.getDeclaredMethod("SaveableStateProvider", SaveableStateHolder.class, Function2.class, Composer.class, int.class);
            provider.setAccessible(true);
            provider.invoke(null, holder, content, composer, changed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** updateChangedFlags, internal to the Compose runtime as Kotlin sees it. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** DialogHostKt.PopulateVisibleList of navigation-compose, internal as Kotlin sees it. */
    public static void populateVisibleList(List<NavBackStackEntry> list, Collection<NavBackStackEntry> backStack, Composer composer, int changed) {
        DialogHostKt.PopulateVisibleList(list, backStack, composer, changed);
    }

    /** RowKt.rowMeasurePolicy, internal to Compose foundation as Kotlin sees it. */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }

    /** The weight modifier of Row/Column children (LayoutWeightElement is internal as Kotlin sees it). */
    public static Modifier layoutWeight(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }

    /** BoxKt.maybeCachedBoxMeasurePolicy, internal to Compose foundation as Kotlin sees it. */
    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** The BoxScope that Box hands its children (BoxScopeInstance is internal as Kotlin sees it). */
    public static BoxScope boxScope() {
        return BoxScopeInstance.INSTANCE;
    }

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
