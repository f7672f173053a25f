/*
 * Two-argument function that renders CaptureScreenKt.CaptureScreen using a stored label, an
 * ImageStorage and three callbacks. The composer comes from the first argument. Both switch
 * branches are identical, so kind does not affect the result. The function always returns
 * Unit.
 */
package app.tryon.ui;

import app.capture.CaptureScreenKt;

import app.imagecache.ImageStorage;

public final class SheetLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final ImageStorage data;
    /**
     * onConfirm and onCancel are single-argument callbacks (Function1) and onDismiss takes no
     * argument (Function0). They are forwarded in this order, so swapping constructor arguments swaps
     * their roles on the screen.
     */
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int kind;

    public SheetLambda(final String label, final ImageStorage data, final kotlin.jvm.functions.Function1 onConfirm, final kotlin.jvm.functions.Function1 onCancel, final kotlin.jvm.functions.Function0 onDismiss, final int n, final int kind) {
        this.kind = kind;
        this.label = label;
        this.data = data;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        switch (this.kind) {
            default: {
                final String label = this.label;
                final ImageStorage data = this.data;
                final kotlin.jvm.functions.Function1 onConfirm = this.onConfirm;
                final kotlin.jvm.functions.Function1 onCancel = this.onCancel;
                final kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
                // The final argument is always updateChangedFlags(1), regardless of kind.
                CaptureScreenKt.CaptureScreen(label, data, onConfirm, onCancel, onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            case 0: {
                final String label2 = this.label;
                final ImageStorage data2 = this.data;
                final kotlin.jvm.functions.Function1 onConfirm2 = this.onConfirm;
                final kotlin.jvm.functions.Function1 onCancel2 = this.onCancel;
                final kotlin.jvm.functions.Function0 onDismiss2 = this.onDismiss;
                CaptureScreenKt.CaptureScreen(label2, data2, onConfirm2, onCancel2, onDismiss2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
