/*
 * Restartable wrapper that replays OutfitScreens.OutfitDetailScreen with a captured view model,
 * item id and four actions each time it is invoked with a composer.
 */
package app.stylist;

import app.ui.outfit.OutfitScreens;

public final class ClothingCardWrapper implements kotlin.jvm.functions.Function2 {
    public final StylistViewModel viewModel;
    public final String itemId;
    public final kotlin.jvm.functions.Function0 action1;
    public final kotlin.jvm.functions.Function0 action2;
    public final kotlin.jvm.functions.Function0 action3;
    public final kotlin.jvm.functions.Function0 action4;

    public ClothingCardWrapper(StylistViewModel viewModel, String itemId,
            kotlin.jvm.functions.Function0 action1, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3,
            kotlin.jvm.functions.Function0 action4, int changedFlags) {
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // The flags passed on are always updateChangedFlags(9), whatever the p2 argument holds; only the
        // composer argument is used.
        int sideEffect = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
        kotlin.jvm.functions.Function0 action3 = this.action3;
        kotlin.jvm.functions.Function0 action4 = this.action4;
        OutfitScreens.INSTANCE.OutfitDetailScreen(viewModel, itemId, action1, action2, action3, action4, composer, sideEffect);
        return kotlin.Unit.INSTANCE;
    }
}
