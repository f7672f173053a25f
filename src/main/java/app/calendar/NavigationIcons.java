/*
 * Four shared instances, picked by id, each emit one piece of UI content when invoked with a
 * Composer and a Number of flags. Ids 0 to 2 draw an icon (Delete, arrow left, arrow right) with
 * its text and AppColors.iconColor. Any other id draws the text LOG WORN OUTFIT. Every
 * branch returns Unit.
 */
package app.calendar;

import java.util.ArrayList;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.graphics.vector.ImageVector;


import app.ui.theme.AppColors;

public final class NavigationIcons implements kotlin.jvm.functions.Function2 {
    /**
     * Ids 0 to 3 select the branch in invoke; ComposableSingletons wraps each of these instances
     * once.
     */
    public static final NavigationIcons deleteLog = new NavigationIcons(0);
    public static final NavigationIcons prev = new NavigationIcons(1);
    public static final NavigationIcons next = new NavigationIcons(2);
    public static final NavigationIcons wornOutfit = new NavigationIcons(3);
    public final int id;

    public NavigationIcons(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageVector imageVector;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.id) {
            case 0:
                androidx.compose.runtime.Composer changed = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the flags equal 2 and changed.getSkipping() returns true, only
                // skipToGroupEnd() is called and nothing is drawn. Flags 6 give bits 2 and take that path when
                // getSkipping() agrees; flags 7 give bits 3 and always draw.
                if ((((Number) obj2).intValue() & 3) == 2 && changed.getSkipping()) {
                    changed.skipToGroupEnd();
                } else {
                    // Draws the Delete icon with the text Delete log; the Prev and
                    // Next branches use the same call shape.
                    MaterialCallsKt.Icon(DeleteKt.getDelete(Icons.Filled.INSTANCE), "Delete log", null, AppColors.iconColor, changed, 3120, 4);
                }
                return unit;
            case 1:
                androidx.compose.runtime.Composer changed2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && changed2.getSkipping()) {
                    changed2.skipToGroupEnd();
                } else {
                    imageVector = KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE);
                    MaterialCallsKt.Icon(imageVector, "Prev", null, AppColors.iconColor, changed2, 3120, 4);
                }
                return unit;
            case 2:
                androidx.compose.runtime.Composer changed3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && changed3.getSkipping()) {
                    changed3.skipToGroupEnd();
                } else {
                    MaterialCallsKt.Icon(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE), "Next", null, AppColors.iconColor, changed3, 3120, 4);
                }
                return unit;
            default:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The style is the theme's headlineSmall; the remaining arguments are zeros,
                    // nulls and false.
                    MaterialCallsKt.Text("LOG WORN OUTFIT", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall(), composer, 6, 0, 65534);
                }
                return unit;
        }
    }
}
