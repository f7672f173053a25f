/*
 * Renders one of eight button contents chosen by index, all wired to the same onClick. Index 0 is
 * a "Cancel" button in the cancel color, 1 to 6 are icon buttons that differ only in the
 * content lambda they pass, and any other index renders a text button. Each case first
 * checks whether the composer can skip the body.
 */
package app.calendar;

import app.tryon.ui.BackButtonLambdas;

import app.tryon.ui.DeleteLambdas;

import androidx.compose.material3.ButtonKt;

import androidx.compose.material3.IconButtonKt;

import app.ui.settings.ButtonComposables;

import app.ui.settings.ComposableSingletons;

import app.ui.settings.GuideComposables;

import kotlin.Unit;

import app.ui.theme.AppColors;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import components.OutfitComposablesKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;

import actions.ActionLambdas;

public final class LabelledButtonContent implements Function2 {

    /**
     * Values 0 to 6 select a dedicated case; anything else, including negative values, reaches the
     * group case.
     */
    public final int index;

    /**
     * Received as the constructor's onDismiss parameter and handed unchanged to every case, so all
     * variants fire the same callback.
     */
    public final Function0 onClick;

    public LabelledButtonContent(int i, Function0 onDismiss) {
        this.index = i;
        this.onClick = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Unit unitInstance = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                Composer $this$Row = (Composer) p0;
                // Skips only when the low two bits of p1 are 2 and the composer is skipping; any
                // other value, such as p1 = 1 or 3, composes the button.
                if ((((Number) p1).intValue() & 3) != 2 || !$this$Row.getSkipping()) {
                    long j = AppColors.cancelColor;
                    // Passes no icon, and a fixed false where the Save Log button passes its
                    // selection flag.
                    OutfitComposablesKt.ActionButton("Cancel", this.onClick, null, j, 0L, null, false, true, 0.0f, $this$Row, 12585990, 372);
                    break;
                } else {
                    $this$Row.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer $this$SegmentedButton = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$SegmentedButton.getSkipping()) {
                    // Cases 1 to 6 make the identical call and change only the fifth argument, the
                    // content lambda; adding a variant means adding a case with its own lambda.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) BackButtonLambdas.backButtonLambda, $this$SegmentedButton, 196608, 30);
                    break;
                } else {
                    $this$SegmentedButton.skipToGroupEnd();
                    break;
                }
            case 2:
                Composer $this$SegmentedButton2 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$SegmentedButton2.getSkipping()) {
                    // Uses DeleteLambdas.backAction, while case 3 uses DeleteLambdas.backActionAlt
                    // from the same holder.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) DeleteLambdas.backAction, $this$SegmentedButton2, 196608, 30);
                    break;
                } else {
                    $this$SegmentedButton2.skipToGroupEnd();
                    break;
                }
            case 3:
                Composer $this$SegmentedButton3 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$SegmentedButton3.getSkipping()) {
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) DeleteLambdas.backActionAlt, $this$SegmentedButton3, 196608, 30);
                    break;
                } else {
                    $this$SegmentedButton3.skipToGroupEnd();
                    break;
                }
            case 4:
                Composer $this$SegmentedButton4 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$SegmentedButton4.getSkipping()) {
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) ComposableSingletons.backIconLambda, $this$SegmentedButton4, 196608, 30);
                    break;
                } else {
                    $this$SegmentedButton4.skipToGroupEnd();
                    break;
                }
            case 5:
                Composer $this$SegmentedButton5 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$SegmentedButton5.getSkipping()) {
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) GuideComposables.stepOneLambda, $this$SegmentedButton5, 196608, 30);
                    break;
                } else {
                    $this$SegmentedButton5.skipToGroupEnd();
                    break;
                }
            case 6:
                Composer $this$SegmentedButton6 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$SegmentedButton6.getSkipping()) {
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) ButtonComposables.stepFourLambda, $this$SegmentedButton6, 196608, 30);
                    break;
                } else {
                    $this$SegmentedButton6.skipToGroupEnd();
                    break;
                }
            default:
                Composer $this$SegmentedButtonGroup = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !$this$SegmentedButtonGroup.getSkipping()) {
                    ComposableLambda content = ActionLambdas.lambda;
                    // A text button whose label is the shared content lambda.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, $this$SegmentedButtonGroup, 805306368, 510);
                    break;
                } else {
                    $this$SegmentedButtonGroup.skipToGroupEnd();
                    break;
                }
        }
        // Every case returns Unit, whether it was skipped or composed.
        return unitInstance;
    }
}
