/*
 * Composable callback that captures an icon, a color and a click action. When invoked with a
 * Composer, it renders SettingsScreenKt.SettingsActionButton with them.
 */
package app.ui.settings;

import core.Unit;
import functions.ClickAction;
import functions.SuspendFunction2;
import app.ui.outfit.SettingsScreenKt;
import runtime.ComposeNodeUpdater;
import runtime.Composer;
import vector.ImageVector;

public final class GuideStepLambda implements SuspendFunction2 {
    public final ImageVector icon;
    public final long color;
    public final ClickAction onClick;

    public GuideStepLambda(ImageVector imageVector, long j, ClickAction clickAction, int i) {
        this.icon = imageVector;
        this.color = j;
        this.onClick = clickAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags are always computed from the constant 1, so every call passes the same value
        // whatever the second argument holds.
        int changedFlags = ComposeNodeUpdater.updateFlags(1);
        SettingsScreenKt.SettingsActionButton(this.icon, this.color, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
