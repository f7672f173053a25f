/*
 * Coroutine body that asks the launcher for the CAMERA permission, but only when permissionGranted
 * currently holds false. create copies the two captured values into a new instance bound to the
 * given continuation. invoke runs that copy's body at once and returns D5.D_2.a.
 */
package app.tryon.ui;

public final class CameraPermissionRequest extends J5.i implements S5.e {
    public final d.f_2 launcher;
    public final w0.V_2 permissionGranted;

    public CameraPermissionRequest(final d.f_2 launcher, final w0.V_2 permissionGranted, final H5.d_2 continuation) {
        super(2, continuation);
        this.launcher = launcher;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final H5.d_2 create(final Object o, final H5.d_2 continuation) {
        return new CameraPermissionRequest(this.launcher, this.permissionGranted, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CameraPermissionRequest cameraPermissionRequest = (CameraPermissionRequest) this.create((d6.w) o, (H5.d_2) o2);
        final D5.D_2 instance = D5.D_2.a;
        cameraPermissionRequest.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final I5.a_2 coroutineSuspended = I5.a_2.COROUTINE_SUSPENDED;
        s4.c0_2.b(o);
        // The state value is unboxed, so it must hold a non-null Boolean or this line throws.
        if (!(Boolean) this.permissionGranted.getValue()) {
            this.launcher.a("android.permission.CAMERA");
        }
        return D5.D_2.a;
    }
}
