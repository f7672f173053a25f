/*
 * No-argument action for an outfit card: kind 0 shows the outfit's try-on image in the UI state,
 * kind 1 launches TogglePinnedAction for the outfit. The kind is fixed by which constructor is
 * used, and the two differ only in the order of the outfit and view model parameters.
 */
package app.stylist;

import com.dallavia.app.data.local.db.OutfitEntity;

public final class TryOnLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final StylistViewModel viewModel;
    public final OutfitEntity entity;

    public TryOnLambda(OutfitEntity outfit, StylistViewModel viewModel) {
        this.kind = 0;
        this.entity = outfit;
        this.viewModel = viewModel;
    }

    public TryOnLambda(StylistViewModel viewModel, OutfitEntity entity) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return showTryOnImage(entity, viewModel);
            default:
                return launchToggle(viewModel, entity);
        }
    }

    private static Object showTryOnImage(OutfitEntity outfit, StylistViewModel viewModel) {
        String p = outfit.getTryOnImagePath();
        if (p != null) {
            // The path becomes the UI state's fullscreen photo; a null path leaves the state
            // untouched.
            viewModel.openFullscreenTryOn(p);
        }
        return kotlin.Unit.INSTANCE;
    }

    private static Object launchToggle(StylistViewModel viewModel, OutfitEntity outfit) {
        viewModel.togglePin(outfit);
        return kotlin.Unit.INSTANCE;
    }
}
