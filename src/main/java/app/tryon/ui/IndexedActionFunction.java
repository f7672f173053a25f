/*
 * No-argument callback that applies a stored index to a target whose type depends on kind. Kind 0
 * removes that index from a G0.v_2, kind 1 sets it as the ProfileViewModel proportion, and other
 * kinds call h on a w0.a0_2.
 */
package app.tryon.ui;

import app.onboarding.ProfileViewModel;

public final class IndexedActionFunction implements S5.a_2 {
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
     * calls h on the w0.a0_2.
     */
    public IndexedActionFunction(final int index, final w0.a0_2 target) {
        this.kind = 2;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((G0.v_2) this.target).remove(this.index);
                break;
            }
            case 1: {
                ((ProfileViewModel) this.target).setProportion(this.index);
                break;
            }
            default: {
                ((w0.a0_2) this.target).h(this.index);
                break;
            }
        }
        return D5.D_2.a;
    }
}
