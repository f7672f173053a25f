/*
 * No-argument click handler that starts a request through one shared launcher. Kind 0 passes
 * the CAMERA permission string, kinds 1 and 2 pass a new PickVisualMediaRequest, and any other kind
 * passes both location permissions.
 */
package app.tryon.ui;

public final class PermissionRequestFunction implements kotlin.jvm.functions.Function0 {
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    public final int kind;

    public PermissionRequestFunction(final androidx.activity.compose.ManagedActivityResultLauncher launcher, final int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.launcher.launch("android.permission.CAMERA");
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Coarse and fine location go together in one array, so a single launcher call
                // requests both.
                this.launcher.launch(new String[] { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" });
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                final androidx.activity.result.PickVisualMediaRequest create = androidx.activity.result.PickVisualMediaRequestKt.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE);
                this.launcher.launch(create);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final androidx.activity.result.PickVisualMediaRequest create2 = androidx.activity.result.PickVisualMediaRequestKt.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE);
                this.launcher.launch(create2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
