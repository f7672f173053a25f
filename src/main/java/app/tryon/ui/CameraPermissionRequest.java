/*
 * Coroutine body that asks the launcher for the CAMERA permission, but only when permissionGranted
 * currently holds false. create copies the two captured values into a new instance bound to the
 * given continuation. invoke runs that copy's body at once and returns Unit.
 */
package app.tryon.ui;

public final class CameraPermissionRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState permissionGranted;

    public CameraPermissionRequest(final androidx.activity.compose.ManagedActivityResultLauncher launcher, final androidx.compose.runtime.MutableState permissionGranted, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.launcher = launcher;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new CameraPermissionRequest(this.launcher, this.permissionGranted, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CameraPermissionRequest cameraPermissionRequest = (CameraPermissionRequest) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        cameraPermissionRequest.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // The state value is unboxed, so it must hold a non-null Boolean or this line throws.
        if (!(Boolean) this.permissionGranted.getValue()) {
            this.launcher.launch("android.permission.CAMERA");
        }
        return kotlin.Unit.INSTANCE;
    }
}
