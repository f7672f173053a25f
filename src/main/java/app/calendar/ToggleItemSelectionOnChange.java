/*
 * Change handler that toggles a clothing item's id in a shared SelectedIds set, matching
 * ToggleItemSelectionAction but taking one argument.
 */
package app.calendar;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.dallavia.app.data.local.db.ClothingItemEntity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ToggleItemSelectionOnChange implements Function1 {

    /**
     * Captured at construction, so repeated calls on one instance repeat the same add or remove.
     */
    public final boolean selected;
    public final SnapshotStateList selectedIds;
    public final ClothingItemEntity item;

    public ToggleItemSelectionOnChange(boolean selected, SnapshotStateList selectedIds, ClothingItemEntity item) {
        this.selected = selected;
        this.selectedIds = selectedIds;
        this.item = item;
    }

    /**
     * p0 must be a Boolean; the cast throws otherwise, even though its value is not used.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        ((Boolean) p0).booleanValue();
        // The new checked value is ignored; the selection is toggled from the captured state
        if (selected) {
            selectedIds.remove(item.getId());
        } else {
            selectedIds.add(item.getId());
        }

        return Unit.INSTANCE;
    }
}
