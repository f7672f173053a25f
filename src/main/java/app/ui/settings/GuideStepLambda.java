/*
 * Composable callback that captures an icon, a color and a click action. When invoked with a
 * Composer, it renders SettingsScreenKt.SettingsActionButton with them.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.outfit.SettingsScreenKt;

public final class GuideStepLambda implements Function2<Object, Object, Object> {
    public final ImageVector icon;
    public final long color;
    public final Function0 onClick;

    public GuideStepLambda(ImageVector imageVector, long j, Function0 clickAction, int i) {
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
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SettingsScreenKt.SettingsActionButton(this.icon, this.color, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
