/*
 * Two-argument function that renders GarmentDetailScreenKt.GarmentDetail for a stored garment
 * name, ClosetViewModel and no-argument callback. It uses the composer it receives as its first
 * argument. Both switch branches make exactly the same call, so kind never changes what is drawn.
 * The function always returns Unit.
 */
package app.tryon.ui;

import app.ui.garment.GarmentDetailScreenKt;

public final class RoutedLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 callback;
    public final String name;
    public final ClosetViewModel viewModel;
    public final int kind;

    public RoutedLambda(final String name, final ClosetViewModel viewModel, final kotlin.jvm.functions.Function0 callback, final int n, final int kind) {
        this.kind = kind;
        this.name = name;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // Any kind reaches GarmentDetail with the same three stored values and updateChangedFlags(65) as the
        // final argument.
        switch (this.kind) {
            case 0: {
                final String name = this.name;
                final ClosetViewModel viewModel = this.viewModel;
                final kotlin.jvm.functions.Function0 callback = this.callback;
                GarmentDetailScreenKt.GarmentDetail(name, viewModel, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(65));
                break;
            }
            default: {
                final String name2 = this.name;
                final ClosetViewModel viewModel2 = this.viewModel;
                final kotlin.jvm.functions.Function0 callback2 = this.callback;
                GarmentDetailScreenKt.GarmentDetail(name2, viewModel2, callback2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(65));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
