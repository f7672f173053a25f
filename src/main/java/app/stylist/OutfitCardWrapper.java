/*
 * Restartable wrapper that captures every argument of OutfitScreens.OutfitPreviewCard and replays
 * the call when invoked with a composer. The card's data, four flags, two slots and five actions
 * are stored unchanged, and only the saved change flags are adjusted before being passed on.
 */
package app.stylist;

import app.ui.outfit.OutfitScreens;

import com.dallavia.app.data.local.db.OutfitEntity;

import java.util.ArrayList;

public final class OutfitCardWrapper implements kotlin.jvm.functions.Function2 {
    public final OutfitEntity outfit;
    public final ArrayList items;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final kotlin.jvm.functions.Function1 slot1;
    public final kotlin.jvm.functions.Function1 slot2;
    public final kotlin.jvm.functions.Function0 action1;
    public final kotlin.jvm.functions.Function0 action2;
    public final kotlin.jvm.functions.Function0 action3;
    public final kotlin.jvm.functions.Function0 action4;
    public final kotlin.jvm.functions.Function0 action5;
    /**
     * Flags recorded at construction and reused on every invocation.
     */
    public final int changedFlags;

    public OutfitCardWrapper(OutfitEntity outfit, ArrayList items, boolean flag1, boolean flag2, boolean flag3, boolean flag4, kotlin.jvm.functions.Function1 slot1, kotlin.jvm.functions.Function1 slot2, kotlin.jvm.functions.Function0 action1, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int changed) {
        this.outfit = outfit;
        this.items = items;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // The composer's own changed argument is ignored; the saved flags get bit 0 set before
        // updateChangedFlags, so 6 becomes 7 and 7 stays 7.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        OutfitScreens.INSTANCE.OutfitPreviewCard(outfit, items, flag1, flag2, flag3, flag4, slot1, slot2, action1, action2, action3, action4, action5, composer2, updatedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
