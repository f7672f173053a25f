/*
 * Composable content lambda with two roles chosen by kind. The default kind wraps the app theme
 * around a remembered kind 0 instance. Kind 0 renders the home screen from the app container and
 * the activity's current outfit id. Both roles skip their work when nothing changed.
 */
package app.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import com.dallavia.app.DallaViaApp;
import com.dallavia.app.MainActivity;

import screens.HomeScreen;

import theme.AppTheme;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final DallaViaApp app;
    public final MainActivity activity;

    public ScreenContent(DallaViaApp app, MainActivity activity, int kind) {
        this.kind = kind;
        this.app = app;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer)composerArg;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    HomeScreen.render(app.getContainer(), (String)activity.outfitIdState.getValue(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                // For example, changed 2 gives 2 & 3 = 2, so the group is skipped if the composer
                // allows it; changed 0 or 1 always renders.
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The inner kind 0 instance is remembered as a composable lambda under a fixed
                    // numeric key before AppTheme.wrap receives it.
                    AppTheme.wrap((Function2) ComposableLambdaKt.composableLambda(composer, -1426691330, true, new ScreenContent(app, activity, 0)), composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
