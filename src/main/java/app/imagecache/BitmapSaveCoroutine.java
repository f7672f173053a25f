/*
 * Writes a Bitmap to a file as JPEG at the given quality and returns the file's absolute path, as
 * a coroutine body bound to an ImageStorage. It creates missing parent directories and lets
 * ImageStorage.prepareForJpeg supply the bitmap to compress. That bitmap is recycled afterwards
 * only when it is a different object from the one passed in, so the caller's bitmap stays usable.
 */
package app.imagecache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final ImageStorage storage;
    public final Bitmap bitmap;
    public final int quality;

    public BitmapSaveCoroutine(File file, ImageStorage imageStorage, Bitmap bitmap, int i, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.storage = imageStorage;
        this.bitmap = bitmap;
        this.quality = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Unlike the loaders, this does not keep the scope argument, because the save never reads
        // it.
        return new BitmapSaveCoroutine(this.file, this.storage, this.bitmap, this.quality, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapSaveCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            File parentFile = this.file.getParentFile();
            // A bare file name has no parent, so no directory is created.
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // Opening the stream truncates any existing file at this path before compression
            // begins.
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            try {
                Bitmap jpegBitmap = ImageStorage.prepareForJpeg(this.storage, this.bitmap);
                jpegBitmap.compress(Bitmap.CompressFormat.JPEG, this.quality, fileOutputStream);
                if (jpegBitmap != this.bitmap) {
                    jpegBitmap.recycle();
                }
            } catch (Throwable th) {
                // The stream is closed through closeFinally and the error is rethrown, so the
                // stream is released on the failure path as well as on success.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, th);
                }
            }
            fileOutputStream.close();
            return this.file.getAbsolutePath();
        } catch (Throwable thrown) {
            // Checked exceptions such as FileNotFoundException propagate unwrapped to the caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
