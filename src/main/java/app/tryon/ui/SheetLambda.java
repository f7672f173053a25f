/*
 * Two-argument function that renders CaptureScreenKt.captureScreen using a stored label, an
 * ImageStorage and three callbacks. The composer comes from the first argument. Both switch
 * branches are identical, so kind does not affect the result. The function always returns
 * D5.D_2.a.
 */
package app.tryon.ui;

import app.capture.CaptureScreenKt;

import app.imagecache.ImageStorage;

public final class SheetLambda implements S5.e {
    public final String label;
    public final ImageStorage data;
    /**
     * onConfirm and onCancel are single-argument callbacks (S5.c_2) and onDismiss takes no
     * argument (S5.a_2). They are forwarded in this order, so swapping constructor arguments swaps
     * their roles on the screen.
     */
    public final S5.c_2 onConfirm;
    public final S5.c_2 onCancel;
    public final S5.a_2 onDismiss;
    public final int kind;

    public SheetLambda(final String label, final ImageStorage data, final S5.c_2 onConfirm, final S5.c_2 onCancel, final S5.a_2 onDismiss, final int n, final int kind) {
        this.kind = kind;
        this.label = label;
        this.data = data;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final w0.n_2 composer = (w0.n_2) o;
        switch (this.kind) {
            default: {
                final String label = this.label;
                final ImageStorage data = this.data;
                final S5.c_2 onConfirm = this.onConfirm;
                final S5.c_2 onCancel = this.onCancel;
                final S5.a_2 onDismiss = this.onDismiss;
                // The final argument is always w0.b_2.x(1), regardless of kind.
                CaptureScreenKt.captureScreen(label, data, onConfirm, onCancel, onDismiss, composer, w0.b_2.x(1));
                break;
            }
            case 0: {
                final String label2 = this.label;
                final ImageStorage data2 = this.data;
                final S5.c_2 onConfirm2 = this.onConfirm;
                final S5.c_2 onCancel2 = this.onCancel;
                final S5.a_2 onDismiss2 = this.onDismiss;
                CaptureScreenKt.captureScreen(label2, data2, onConfirm2, onCancel2, onDismiss2, composer, w0.b_2.x(1));
                break;
            }
        }
        return D5.D_2.a;
    }
}
