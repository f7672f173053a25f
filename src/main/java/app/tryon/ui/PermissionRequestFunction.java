/*
 * No-argument click handler that starts a request through one shared d.f_2 launcher. Kind 0 passes
 * the CAMERA permission string, kinds 1 and 2 pass a new f.i from b7.a(), and any other kind
 * passes both location permissions.
 */
package app.tryon.ui;

import app.ui.outfit.b7;

public final class PermissionRequestFunction implements S5.a_2 {
    public final d.f_2 launcher;
    public final int kind;

    public PermissionRequestFunction(final d.f_2 launcher, final int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.launcher.a("android.permission.CAMERA");
                return D5.D_2.a;
            }
            default: {
                // Coarse and fine location go together in one array, so a single launcher call
                // requests both.
                this.launcher.a(new String[] { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" });
                return D5.D_2.a;
            }
            case 2: {
                final f.i create = b7.a();
                this.launcher.a(create);
                return D5.D_2.a;
            }
            case 1: {
                final f.i create2 = b7.a();
                this.launcher.a(create2);
                return D5.D_2.a;
            }
        }
    }
}
