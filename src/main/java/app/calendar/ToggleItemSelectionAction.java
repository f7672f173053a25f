/*
 * Click action that toggles a clothing item's id in a shared SelectedIds set, using the selection
 * state captured when the action was built.
 */
package app.calendar;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.dallavia.app.data.local.db.ClothingItemEntity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToggleItemSelectionAction implements Function0 {

    /**
     * Fixed at construction, so invoking the same instance twice repeats the same add or remove
     * instead of toggling back.
     */
    public final boolean selected;
    public final SnapshotStateList selectedIds;
    public final ClothingItemEntity item;

    public ToggleItemSelectionAction(boolean selected, SnapshotStateList selectedIds, ClothingItemEntity item) {
        this.selected = selected;
        this.selectedIds = selectedIds;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Removes the item's id if it was selected, otherwise adds it
        if (selected) {
            selectedIds.remove(item.getId());
        } else {
            selectedIds.add(item.getId());
        }

        return Unit.INSTANCE;
    }
}
