/*
 * Loads an image file as a Bitmap sized for a target edge length, as a coroutine body bound to an
 * ImageStorage. It first reads only the dimensions and picks a power-of-two sample size from them.
 * It then decodes the pixels once with that size, reads the Orientation tag, and passes the bitmap
 * to ImageStorage.applyOrientation followed by ImageStorage.scaleDown. A missing file, unreadable
 * dimensions or a failed decode yield null instead of an exception.
 */
package app.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FileBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final File file;
    public final ImageStorage storage;
    public final int maxSize;

    public FileBitmapLoader(File file, ImageStorage imageStorage, int i, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.storage = imageStorage;
        this.maxSize = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that carries the same file, storage and maxSize, and
        // keeps the coroutine scope in scope.
        FileBitmapLoader fileBitmapLoader = new FileBitmapLoader(this.file, this.storage, this.maxSize, continuation);
        fileBitmapLoader.scope = obj;
        return fileBitmapLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileBitmapLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        File file = this.file;
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight, so a large image is measured without
        // allocating its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int i = options.outWidth;
        if (i <= 0 || options.outHeight <= 0) {
            return null;
        }
        ImageStorage imageStorage = this.storage;
        imageStorage.getClass();
        int iMax = Math.max(i, options.outHeight);
        // Doubles the sample size until the longer side fits within twice the target size.
        int i2 = 1;
        while (true) {
            // With a 4000x3000 file and maxSize 500, 4000 and 2000 both exceed 1000, while 4000 /
            // 4 = 1000 does not, so the sample size is 4 and the decode is about 1000x750.
            if (iMax / i2 <= this.maxSize * 2) {
                break;
            }
            i2 *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = i2;
        Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
        if (bitmapDecodeFile == null) {
            return null;
        }
        Object objOrientation;
        try {
            int orientation = new androidx.exifinterface.media.ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 1);
            objOrientation = new Integer(orientation);
        } catch (Throwable th) {
            objOrientation = ResultKt.createFailure(th);
        }
        Integer integer = new Integer(1);
        // Any exception while reading the tag becomes a failure value, which is replaced by
        // orientation 1.
        if (objOrientation instanceof Result.Failure) {
            objOrientation = integer;
        }
        return ImageStorage.scaleDown(imageStorage, ImageStorage.applyOrientation(imageStorage, bitmapDecodeFile, ((Number) objOrientation).intValue()), this.maxSize);
    }
}
