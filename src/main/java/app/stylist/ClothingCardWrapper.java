/*
 * Restartable wrapper that replays OutfitScreens.OutfitDetailScreen with a captured view model,
 * item id and four actions each time it is invoked with a composer.
 */
package app.stylist;

import app.ui.outfit.OutfitScreens;

public final class ClothingCardWrapper implements S5.e {
    public final StylistViewModel viewModel;
    public final String itemId;
    public final S5.a_2 action1;
    public final S5.a_2 action2;
    public final S5.a_2 action3;
    public final S5.a_2 action4;

    public ClothingCardWrapper(StylistViewModel viewModel, String itemId,
            S5.a_2 action1, S5.a_2 action2, S5.a_2 action3,
            S5.a_2 action4, int changedFlags) {
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        w0.n_2 composer = (w0.n_2) p1;
        // The flags passed on are always w0.b_2.x(9), whatever the p2 argument holds; only the
        // composer argument is used.
        int sideEffect = w0.b_2.x(9);
        S5.a_2 action3 = this.action3;
        S5.a_2 action4 = this.action4;
        OutfitScreens.OutfitDetailScreen(viewModel, itemId, action1, action2, action3, action4, composer, sideEffect);
        return D5.D_2.a;
    }
}
