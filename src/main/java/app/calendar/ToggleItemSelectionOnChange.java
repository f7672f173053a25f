/*
 * Change handler that toggles a clothing item's id in a shared SelectedIds set, matching
 * ToggleItemSelectionAction but taking one argument.
 */
package app.calendar;

import snapshots.SelectedIds;

import com.dallavia.app.data.local.db.ClothingItemEntity;

import core.Unit;

import functions.ContentSlot;

public final class ToggleItemSelectionOnChange implements ContentSlot {

    /**
     * Captured at construction, so repeated calls on one instance repeat the same add or remove.
     */
    public final boolean selected;
    public final SelectedIds selectedIds;
    public final ClothingItemEntity item;

    public ToggleItemSelectionOnChange(boolean selected, SelectedIds selectedIds, ClothingItemEntity item) {
        this.selected = selected;
        this.selectedIds = selectedIds;
        this.item = item;
    }

    /**
     * p0 must be a Boolean; the cast throws otherwise, even though its value is not used.
     */
    @Override // functions.ContentSlot
    public final Object onChange(Object p0) {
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
