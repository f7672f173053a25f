/*
 * One two-argument composable body shared by two icon buttons: kind 0 draws the dismiss button,
 * every other kind the share button. Both take a composer and changed flags, either skip or call
 * P_2.a with an icon, a label and the default palette, and return Unit.
 */
package app.stylist;

import app.ui.theme.AppColors;

import app.tryon.ui2.P_2;


public final class CardButtonContent implements kotlin.jvm.functions.Function2 {
    public static final CardButtonContent DISMISS = new CardButtonContent(0);
    public static final CardButtonContent SHARE_CARD = new CardButtonContent(1);
    public final int kind;

    public CardButtonContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return dismissButton((androidx.compose.runtime.Composer) p1, ((Number) p2).intValue());
            default:
                return shareButton((androidx.compose.runtime.Composer) p1, ((Number) p2).intValue());
        }
    }

    private static Object shareButton(androidx.compose.runtime.Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            P_2.a(androidx.compose.material.icons.filled.ShareKt.getShare(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Share Outfit Card", null, AppColors.DEFAULT_PALETTE, composer, 48, 4);
        }
        return kotlin.Unit.INSTANCE;
    }

    private static Object dismissButton(androidx.compose.runtime.Composer composer, int changed) {
        // Only the low two bits of changed matter: changed = 6 gives 2 and may skip, while changed
        // = 3 gives 3 and always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            P_2.a(androidx.compose.material.icons.filled.CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Dismiss", null, AppColors.DEFAULT_PALETTE, composer, 48, 4);
        }
        return kotlin.Unit.INSTANCE;
    }
}
