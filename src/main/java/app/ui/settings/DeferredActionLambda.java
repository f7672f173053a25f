/*
 * Two-argument composable callback that captures card arguments and, when invoked with a Composer
 * and an Integer, renders either an ActionCard or an InfoBanner. The constructor used fixes index:
 * the ImageVector constructor sets 0 for ActionCard, and the Modifier constructor sets 1 for
 * InfoBanner. iconOrModifier holds whichever of the two was passed, and invoke casts it back to
 * the type its index expects.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import components.OutfitComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredActionLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in invoke; the constructors only ever set 0 or 1.
     */
    public final int index;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final long color;
    /**
     * Typed as Object so one field can hold either the ImageVector or the Modifier.
     */
    public final Object iconOrModifier;
    public final Function0 onClick;
    /**
     * Change flags captured from the caller; invoke ORs in bit 1 and passes the result through
     * RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changed;

    public DeferredActionLambda(String str, String str2, String str3, long j, ImageVector imageVector, Function0 clickAction, int i) {
        this.index = 0;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.color = j;
        this.iconOrModifier = imageVector;
        this.onClick = clickAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is always forced on, so changed 4 becomes 5 and changed 5 stays 5 before
                // updating.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OutfitComposablesKt.ActionCard(this.firstText, this.secondText, this.thirdText, this.color, (ImageVector) this.iconOrModifier, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Any index other than 0 lands here, where iconOrModifier is cast to Modifier.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OutfitComposablesKt.InfoBanner(this.firstText, this.secondText, this.thirdText, this.onClick, this.color, (Modifier) this.iconOrModifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The click action comes before the color here, unlike the ImageVector constructor.
     */
    public DeferredActionLambda(String str, String str2, String str3, Function0 clickAction, long j, Modifier modifierChain, int i) {
        this.index = 1;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.onClick = clickAction;
        this.color = j;
        this.iconOrModifier = modifierChain;
        this.changed = i;
    }
}
