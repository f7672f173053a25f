/*
 * No-argument callback that applies a stored index to a target whose type depends on kind. Kind 0
 * removes that index from a SnapshotStateList, kind 1 sets it as the ProfileViewModel proportion, and other
 * kinds set it as the value of a MutableIntState.
 */
package app.tryon.ui;

import app.ui.settings.ProfileViewModel;

public final class IndexedActionFunction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final Object target;
    public final int kind;

    public IndexedActionFunction(final int index, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    /**
     * Convenience constructor that fixes kind at 2, so invoke always takes the default branch and
     * sets the MutableIntState.
     */
    public IndexedActionFunction(final int index, final androidx.compose.runtime.MutableIntState target) {
        this.kind = 2;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((androidx.compose.runtime.snapshots.SnapshotStateList) this.target).remove(this.index);
                break;
            }
            case 1: {
                ((ProfileViewModel) this.target).setProportion(this.index);
                break;
            }
            default: {
                ((androidx.compose.runtime.MutableIntState) this.target).setIntValue(this.index);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
