/*
 * Draws one of three action buttons chosen by variant, each tied to the same w0.V_2 held in state.
 * Variant 0 is a + Log button in AppColors.logColor; 1 and any other value are Cancel buttons in
 * AppColors.cancelColor. Each click action is a StateResetAction on state, obtained through J()
 * and e0 so that one object is reused for as long as J() keeps returning it.
 */
package app.calendar;

import components.OutfitComposablesKt;

import theme.AppColors;

import w0.V_2;

public final class CancelButtonContent implements S5.e {
    public final int variant;
    public final V_2 state;

    public CancelButtonContent(V_2 mutableState2, int i) {
        this.variant = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                w0.n_2 composer = (w0.n_2) obj;
                // When the low two bits of the flags equal 2 and z() returns true, only P() runs
                // and no button is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.P();
                } else {
                    long j = AppColors.logColor;
                    // In every branch, the U call with that branch's own key precedes the lookup
                    // and p(false) follows it.
                    composer.U(-567930647);
                    Object remembered = composer.J();
                    // A new StateResetAction is built only when J() returns the w0.k_2.a marker,
                    // and it is then passed to e0. Any other value from J() is used as the action.
                    if (remembered == w0.k_2.a) {
                        // The number is passed through as is: 2 here, and 10 and 15 in the two
                        // Cancel branches.
                        remembered = new StateResetAction(this.state, 2);
                        composer.e0(remembered);
                    }
                    S5.a_2 clickAction = (S5.a_2) remembered;
                    composer.p(false);
                    OutfitComposablesKt.ActionButton("+ Log", clickAction, null, j, 0L, null, false, true, 0.0f, composer, 12586038, 372);
                }
                return D5.D_2.a;
            case 1:
                w0.n_2 composer2 = (w0.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.z()) {
                    composer2.P();
                } else {
                    long j2 = AppColors.cancelColor;
                    composer2.U(-339196381);
                    Object remembered2 = composer2.J();
                    if (remembered2 == w0.k_2.a) {
                        remembered2 = new StateResetAction(this.state, 10);
                        composer2.e0(remembered2);
                    }
                    S5.a_2 clickAction2 = (S5.a_2) remembered2;
                    composer2.p(false);
                    // Differs from the default branch only in the key, the StateResetAction number
                    // and the second-to-last int argument.
                    OutfitComposablesKt.ActionButton("Cancel", clickAction2, null, j2, 0L, null, false, true, 0.0f, composer2, 12582966, 372);
                }
                return D5.D_2.a;
            default:
                w0.n_2 composer3 = (w0.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.z()) {
                    composer3.P();
                } else {
                    long j3 = AppColors.cancelColor;
                    composer3.U(-1996979386);
                    Object remembered3 = composer3.J();
                    if (remembered3 == w0.k_2.a) {
                        remembered3 = new StateResetAction(this.state, 15);
                        composer3.e0(remembered3);
                    }
                    S5.a_2 clickAction3 = (S5.a_2) remembered3;
                    composer3.p(false);
                    OutfitComposablesKt.ActionButton("Cancel", clickAction3, null, j3, 0L, null, false, true, 0.0f, composer3, 12586038, 372);
                }
                return D5.D_2.a;
        }
    }
}
