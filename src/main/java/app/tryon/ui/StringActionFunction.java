/*
 * No-argument callback that forwards the stored name to a ClosetViewModel filter. Kind 0 sets the
 * category filter and any other kind sets the style filter. Both paths return Unit.
 */
package app.tryon.ui;

public final class StringActionFunction implements kotlin.jvm.functions.Function0 {
    public final ClosetViewModel viewModel;
    public final String name;
    public final int kind;

    public StringActionFunction(final ClosetViewModel viewModel, final String name, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                this.viewModel.setCategoryFilter(this.name);
                break;
            }
            default: {
                this.viewModel.setStyleFilter(this.name);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
