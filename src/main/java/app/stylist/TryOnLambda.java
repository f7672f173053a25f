/*
 * No-argument action for an outfit card: kind 0 shows the outfit's try-on image in the UI state,
 * kind 1 launches TogglePinnedAction for the outfit. The kind is fixed by which constructor is
 * used, and the two differ only in the order of the outfit and view model parameters.
 */
package app.stylist;

import androidx.lifecycle.X_2;

import com.dallavia.app.data.local.db.OutfitEntity;

import g6.V_2;

public final class TryOnLambda implements S5.a_2 {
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
            V_2 uiState = viewModel.uiState;
            // The current FitUiState is copied with the path passed in, and the copy is written
            // back through uiState.j; a null path leaves the state untouched.
            uiState.j(null, FitUiState.copy((FitUiState) uiState.getValue(), null, false, false, false, null, p, 127));
        }
        return D5.D_2.a;
    }

    private static Object launchToggle(StylistViewModel viewModel, OutfitEntity outfit) {
        d6.y_2.v(X_2.g(viewModel), null, null, new TogglePinnedAction(viewModel, outfit, null), 3);
        return D5.D_2.a;
    }
}
