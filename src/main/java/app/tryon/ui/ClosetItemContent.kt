/*
 * Draws one row of a lazy closet list: it takes the item at the given index, reads the
 * caller-owned selection set and selection-mode flag, and passes both to a clothing card. Reading
 * those MutableState values during composition makes the row recompose when selection changes. The
 * card's three handlers are remembered, so each is rebuilt only when its keys change.
 */
package app.tryon.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.closet.ClothingItemCard
import app.ui.common.ItemActionLambda
import com.dallavia.app.data.local.db.ClothingItemEntity

class ClosetItemContent(
    private val items: List<ClothingItemEntity>,
    private val onItemClick: (ClothingItemEntity) -> Unit,
    private val viewModel: ClosetViewModel,
    private val selectedIds: MutableState<Set<String>>,
    private val isSelectionMode: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items; an index the list does not cover throws instead of
        // drawing a row.
        val item: ClothingItemEntity = items.get(index)
        val isSelected: Boolean = selectedIds.value.contains(item.id)
        val selectionMode: Boolean = isSelectionMode.value
        ClothingItemCard(
            entity = item,
            selectionMode = selectionMode,
            selected = isSelected,
            onClick = remember(isSelected, item, onItemClick) {
                // The key includes isSelected, so a new click handler is built whenever this
                // item's selection flips. It gets both shared state holders rather than copies of
                // their values.
                CoroutineBuilders(isSelected, item, onItemClick, isSelectionMode, selectedIds)
            },
            onStatusChange = remember(viewModel, item) { ItemActionLambda(viewModel, 1, item) },
            onTagsUpdated = remember(viewModel, item) { ItemContentSlot(viewModel, 0, item) }
        )
    }

}
