/*
 * Fills a lazy list scope, received as obj, with rows in a fixed order. A progress row appears
 * while intake runs, then an intake-error row and a filter-error row when those exist. One row
 * always follows. The list ends with an empty-state row, a fallback row, or one row per category
 * entry. Every decision reads the current value of the MutableState fields, so the rows reflect
 * those values at the moment invoke runs.
 */
package app.tryon.ui

import androidx.compose.runtime.MutableState
import app.calendar.BoundLambda
import app.calendar.IndexedItemLambda
import app.calendar.SelectorLambda
import app.calendar.StyleScreenContent
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.domain.model.WardrobeIntakeProgress

class WardrobeGridContent(
    val progressState: MutableState<WardrobeIntakeProgress>,
    val filterState: MutableState<ClosetFilterState>,
    val actions: ClosetViewModel,
    val itemsState: MutableState<List<ClothingItemEntity>>,
    val emptyState: MutableState<Boolean>,
    val categoriesState: MutableState<List<*>>,
    val onSelect: (Any?) -> Any?,
    val selectedIds: MutableState<Set<String>>,
    val selectionState: MutableState<Boolean>
) : Function1<Any, Any> {
    override fun invoke(obj: Any): Any {
        val lazy: androidx.compose.foundation.lazy.grid.LazyGridScope = obj as androidx.compose.foundation.lazy.grid.LazyGridScope
        // The progress row is added only while intake is running.
        if (progressState.value.isRunning) {
            androidx.compose.foundation.lazy.grid.LazyGridScope.n(
                lazy,
                SelectorLambda(3),
                androidx.compose.runtime.internal.ComposableLambdaImpl(-1313390632, StyleScreenContent(progressState, 3), true)
            )
        }
        if (!progressState.value.errors.isEmpty()) {
            androidx.compose.foundation.lazy.grid.LazyGridScope.n(
                lazy,
                SelectorLambda(4),
                androidx.compose.runtime.internal.ComposableLambdaImpl(932759041, StyleScreenContent(progressState, 5), true)
            )
        }
        // Unlike the intake errors, this row depends only on the filter's nullable error.
        if (filterState.value.error != null) {
            androidx.compose.foundation.lazy.grid.LazyGridScope.n(
                lazy,
                SelectorLambda(5),
                androidx.compose.runtime.internal.ComposableLambdaImpl(273692960, FilterStateContent(actions, filterState, 1), true)
            )
        }
        // This row is added unconditionally, between the error rows and the item area.
        androidx.compose.foundation.lazy.grid.LazyGridScope.n(
            lazy,
            SelectorLambda(6),
            androidx.compose.runtime.internal.ComposableLambdaImpl(679848723, RoutedLambda(actions, filterState, itemsState), true)
        )
        // The empty-state row needs both no items and no running intake. For example, with empty
        // items and isRunning true, both fallbacks are skipped and the per-category branch runs,
        // adding value.size rows.
        if (itemsState.value.isEmpty() && !progressState.value.isRunning) {
            androidx.compose.foundation.lazy.grid.LazyGridScope.n(
                lazy,
                SelectorLambda(7),
                androidx.compose.runtime.internal.ComposableLambdaImpl(-385373121, StyleScreenContent(emptyState, 2), true)
            )
        } else if (categoriesState.value.isEmpty() && !progressState.value.isRunning) {
            // This branch is reached when items exist, categories are empty and intake is idle, so
            // a single WardrobeListItemContent row replaces the category rows.
            androidx.compose.foundation.lazy.grid.LazyGridScope.n(
                lazy,
                SelectorLambda(1),
                androidx.compose.runtime.internal.ComposableLambdaImpl(2115114934, WardrobeListItemContent(0, actions), true)
            )
        } else {
            // The list is read once, so the count and every lambda below share the same snapshot.
            val value: List<*> = categoriesState.value
            val itemKey = SelectorLambda(2)
            // Registers value.size entries in one call, and BoundLambda, IndexedItemLambda and
            // ClosetItemContent all capture that same list.
            lazy.c.a(
                value.size,
                f0.f_2(
                    BoundLambda(itemKey, 1, value),
                    f0.g_2.T,
                    IndexedItemLambda(1, value),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        699646206,
                        ClosetItemContent(value, onSelect, actions, selectedIds, selectionState),
                        true
                    )
                )
            )
        }
        // Returns Unit to satisfy the Function1<Any, Any> signature.
        return Unit
    }
}
