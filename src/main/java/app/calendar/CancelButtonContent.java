/*
 * Draws one of three action buttons chosen by variant, each tied to the same MutableState held in state.
 * Variant 0 is a + Log button in AppColors.logColor; 1 and any other value are Cancel buttons in
 * AppColors.cancelColor. Each click action is a StateResetAction on state, obtained through rememberedValue()
 * and updateRememberedValue so that one object is reused for as long as rememberedValue() keeps returning it.
 */
package app.calendar;

import components.OutfitComposablesKt;

import app.ui.theme.AppColors;

import androidx.compose.runtime.MutableState;

public final class CancelButtonContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final MutableState state;

    public CancelButtonContent(MutableState mutableState2, int i) {
        this.variant = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the flags equal 2 and getSkipping() returns true, only skipToGroupEnd() runs
                // and no button is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long j = AppColors.logColor;
                    // In every branch, the startReplaceGroup call with that branch's own key precedes the lookup
                    // and endReplaceGroup() follows it.
                    composer.startReplaceGroup(-567930647);
                    Object remembered = composer.rememberedValue();
                    // A new StateResetAction is built only when rememberedValue() returns the Composer.Empty marker,
                    // and it is then passed to updateRememberedValue. Any other value from rememberedValue() is used as the action.
                    if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The number is passed through as is: 2 here, and 10 and 15 in the two
                        // Cancel branches.
                        remembered = new StateResetAction(this.state, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceGroup();
                    OutfitComposablesKt.ActionButton("+ Log", clickAction, null, j, 0L, null, false, true, 0.0f, composer, 12586038, 372);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    long j2 = AppColors.cancelColor;
                    composer2.startReplaceGroup(-339196381);
                    Object remembered2 = composer2.rememberedValue();
                    if (remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered2 = new StateResetAction(this.state, 10);
                        composer2.updateRememberedValue(remembered2);
                    }
                    kotlin.jvm.functions.Function0 clickAction2 = (kotlin.jvm.functions.Function0) remembered2;
                    composer2.endReplaceGroup();
                    // Differs from the default branch only in the key, the StateResetAction number
                    // and the second-to-last int argument.
                    OutfitComposablesKt.ActionButton("Cancel", clickAction2, null, j2, 0L, null, false, true, 0.0f, composer2, 12582966, 372);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    long j3 = AppColors.cancelColor;
                    composer3.startReplaceGroup(-1996979386);
                    Object remembered3 = composer3.rememberedValue();
                    if (remembered3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered3 = new StateResetAction(this.state, 15);
                        composer3.updateRememberedValue(remembered3);
                    }
                    kotlin.jvm.functions.Function0 clickAction3 = (kotlin.jvm.functions.Function0) remembered3;
                    composer3.endReplaceGroup();
                    OutfitComposablesKt.ActionButton("Cancel", clickAction3, null, j3, 0L, null, false, true, 0.0f, composer3, 12586038, 372);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
