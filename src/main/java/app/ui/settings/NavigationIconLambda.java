/*
 * Six shared composable callbacks, each drawing an icon button tinted with AppColors.iconTint. The
 * button shows either the back icon labelled "Back" or the delete icon labelled "Close". Each
 * static constant fixes an index. Cases 0 to 3 pass 3120 as the flags argument to
 * IconButtonComposable.render and cases 4 and 5 pass 48, with 4 as the last argument in every
 * case. Before drawing, each case checks the incoming changed bits and may skip the group instead.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import app.calendar.MaterialCallsKt;
import app.ui.icons.BackIconProvider;
import app.ui.icons.DeleteIconProvider;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationIconLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the icon, label and flag value in invoke; any value not matched by cases 0 to 4 takes
     * the default Close-with-48 branch.
     */
    public final int index;
    /**
     * The two BACK_ARROW constants at 0 and 1 render the same button, as do the two CLOSE
     * constants at 2 and 3; they differ only as separate instances.
     */
    public static final NavigationIconLambda BACK_ARROW_PRIMARY = new NavigationIconLambda(0);
    public static final NavigationIconLambda BACK_ARROW_SECONDARY = new NavigationIconLambda(1);
    public static final NavigationIconLambda CLOSE_PRIMARY = new NavigationIconLambda(2);
    public static final NavigationIconLambda CLOSE_SECONDARY = new NavigationIconLambda(3);
    public static final NavigationIconLambda BACK_ARROW_48 = new NavigationIconLambda(4);
    public static final NavigationIconLambda CLOSE_48 = new NavigationIconLambda(5);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Skipping needs both the low two bits equal to 2 and composer.getSkipping() true. For
                // example, changed 6 (binary 110) gives 2 and may skip, while changed 3 gives 3
                // and always renders.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    MaterialCallsKt.Icon(BackIconProvider.INSTANCE.icon(), "Back", null, AppColors.iconTint, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    MaterialCallsKt.Icon(BackIconProvider.INSTANCE.icon(), "Back", null, AppColors.iconTint, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    MaterialCallsKt.Icon(DeleteIconProvider.INSTANCE.icon(), "Close", null, AppColors.iconTint, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    MaterialCallsKt.Icon(DeleteIconProvider.INSTANCE.icon(), "Close", null, AppColors.iconTint, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Same Back button as cases 0 and 1 but with 48 passed instead of 3120.
                    MaterialCallsKt.Icon(BackIconProvider.INSTANCE.icon(), "Back", null, AppColors.iconTint, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for index 5 and for any index the cases above do not match.
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    MaterialCallsKt.Icon(DeleteIconProvider.INSTANCE.icon(), "Close", null, AppColors.iconTint, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Public, so other indexes can be built; any value outside 0 to 4 acts like CLOSE_48.
     */
    public NavigationIconLambda(int i) {
        this.index = i;
    }
}
