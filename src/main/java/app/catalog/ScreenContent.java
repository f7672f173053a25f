/*
 * Composable content lambda with two roles chosen by kind. The default kind wraps the app theme
 * around a remembered kind 0 instance. Kind 0 renders the home screen from the app container and
 * the activity's current outfit id. Both roles skip their work when nothing changed.
 */
package app.catalog;

import app.persistent.collections.ComposableLambdas;

import core.UnitValue;

import functions.SuspendFunction2;

import com.dallavia.app.DallaViaApp;
import com.dallavia.app.MainActivity;

import runtime.UiComposer;

import screens.HomeScreen;

import theme.AppTheme;

public final class ScreenContent implements SuspendFunction2 {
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
                UiComposer composer = (UiComposer)composerArg;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup();
                } else {
                    HomeScreen.render(app.getContainer(), (String)activity.outfitIdState.getValue(), composer, 8);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                UiComposer composer = (UiComposer)composerArg;
                // For example, changed 2 gives 2 & 3 = 2, so the group is skipped if the composer
                // allows it; changed 0 or 1 always renders.
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup();
                } else {
                    // The inner kind 0 instance passes through ComposableLambdas.remember under a
                    // fixed numeric key before AppTheme.wrap receives it.
                    AppTheme.wrap(ComposableLambdas.remember(-1426691330, new ScreenContent(app, activity, 0), composer), composer, 6);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
