/*
 * Shared two-argument composable function that draws one of several fixed toolbar icons (Back,
 * Close, Delete) through P_2.a, or a fixed dialog text through Y0_2.b, depending on kind. The
 * static initializer creates seven singleton instances, kinds 0 to 6, and the ComposableLambdaImpl holders in
 * BackButtonLambdas, ToolbarLambdas and DeleteLambdas wrap them. Every branch uses the same gate:
 * when p1's low two bits are 2 and composer.getSkipping() is true, it calls composer.skipToGroupEnd() and draws nothing.
 */
package app.tryon.ui;


import app.ui.theme.AppColors;

public final class ToolbarIconLambda implements kotlin.jvm.functions.Function2 {
    /**
     * An instance carries no state except kind, so one shared object per kind is enough. Kinds
     * follow the order of the assignments below, from 0 for backIcon to 6 for deleteTitle.
     */
    public static final ToolbarIconLambda backIcon;
    public static final ToolbarIconLambda closeIcon;
    public static final ToolbarIconLambda removeGarmentsText;
    public static final ToolbarIconLambda backIconAlt;
    public static final ToolbarIconLambda backIconExtra;
    public static final ToolbarIconLambda deleteAction;
    public static final ToolbarIconLambda deleteTitle;
    /**
     * Kinds 0 to 5 have their own case. Kind 6 (deleteTitle) and any other value fall into the
     * default branch.
     */
    public final int kind;

    static {
        backIcon = new ToolbarIconLambda(0);
        closeIcon = new ToolbarIconLambda(1);
        removeGarmentsText = new ToolbarIconLambda(2);
        backIconAlt = new ToolbarIconLambda(3);
        backIconExtra = new ToolbarIconLambda(4);
        deleteAction = new ToolbarIconLambda(5);
        deleteTitle = new ToolbarIconLambda(6);
    }

    public ToolbarIconLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            // Reached by deleteTitle and by any kind without its own case. The title style is
            // headlineSmall of LocalTypography.
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    app.calendar.MaterialCallsKt.Text("DELETE GARMENT?", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((androidx.compose.material3.Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getHeadlineSmall(), composer, 6, 0, 65534);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return instance;
            }
            case 5: {
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer3.getSkipping()) {
                    // The Delete icon takes its vector from Icons.Filled.Delete and passes 3120 as the flags
                    // argument.
                    app.calendar.MaterialCallsKt.Icon(androidx.compose.material.icons.filled.DeleteKt.getDelete(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Delete", null, AppColors.tint, composer3, 3120, 4);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return instance;
            }
            // Kinds 0, 3 and 4 draw the same Back icon with identical arguments. They differ only
            // in which static holder wraps them.
            case 4: {
                final androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer4.getSkipping()) {
                    app.calendar.MaterialCallsKt.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.tint, composer4, 3120, 4);
                }
                else {
                    composer4.skipToGroupEnd();
                }
                return instance;
            }
            case 3: {
                final androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer5.getSkipping()) {
                    app.calendar.MaterialCallsKt.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.tint, composer5, 3120, 4);
                }
                else {
                    composer5.skipToGroupEnd();
                }
                return instance;
            }
            case 2: {
                final androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer6.getSkipping()) {
                    // The message style is bodyMedium of LocalTypography, while the default title
                    // uses headlineSmall.
                    app.calendar.MaterialCallsKt.Text("Removes selected garments and their cutouts from your device.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((androidx.compose.material3.Typography) composer6.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getBodyMedium(), composer6, 6, 0, 65534);
                }
                else {
                    composer6.skipToGroupEnd();
                }
                return instance;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer7.getSkipping()) {
                    // Close passes 48 as the flags argument, whereas the other icon cases pass
                    // 3120.
                    app.calendar.MaterialCallsKt.Icon(androidx.compose.material.icons.filled.CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Close", null, AppColors.tint, composer7, 48, 4);
                }
                else {
                    composer7.skipToGroupEnd();
                }
                return instance;
            }
            case 0: {
                final androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer8.getSkipping()) {
                    app.calendar.MaterialCallsKt.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.tint, composer8, 3120, 4);
                }
                else {
                    composer8.skipToGroupEnd();
                }
                return instance;
            }
        }
    }
}
