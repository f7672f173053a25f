/*
 * Two-argument composable callback that captures card arguments and, when invoked with a Composer
 * and an Integer, renders either an ActionCard or an InfoBanner. The constructor used fixes index:
 * the ImageVector constructor sets 0 for ActionCard, and the ModifierChain constructor sets 1 for
 * InfoBanner. iconOrModifier holds whichever of the two was passed, and invoke casts it back to
 * the type its index expects.
 */
package app.ui.settings;

import core.Unit;
import components.OutfitComposablesKt;
import functions.ClickAction;
import functions.SuspendFunction2;
import modifier.ModifierChain;
import outfit.ActionCardKt;
import runtime.ComposeNodeUpdater;
import runtime.Composer;
import vector.ImageVector;

public final class DeferredActionLambda implements SuspendFunction2 {
    /**
     * Chooses the branch in invoke; the constructors only ever set 0 or 1.
     */
    public final int index;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final long color;
    /**
     * Typed as Object so one field can hold either the ImageVector or the ModifierChain.
     */
    public final Object iconOrModifier;
    public final ClickAction onClick;
    /**
     * Change flags captured from the caller; invoke ORs in bit 1 and passes the result through
     * ComposeNodeUpdater.updateFlags.
     */
    public final int changed;

    public DeferredActionLambda(String str, String str2, String str3, long j, ImageVector imageVector, ClickAction clickAction, int i) {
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
                changedFlags = ComposeNodeUpdater.updateFlags(this.changed | 1);
                ActionCardKt.ActionCard(this.firstText, this.secondText, this.thirdText, this.color, (ImageVector) this.iconOrModifier, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Any index other than 0 lands here, where iconOrModifier is cast to ModifierChain.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                changedFlags = ComposeNodeUpdater.updateFlags(this.changed | 1);
                OutfitComposablesKt.InfoBanner(this.firstText, this.secondText, this.thirdText, this.onClick, this.color, (ModifierChain) this.iconOrModifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The click action comes before the color here, unlike the ImageVector constructor.
     */
    public DeferredActionLambda(String str, String str2, String str3, ClickAction clickAction, long j, ModifierChain modifierChain, int i) {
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
