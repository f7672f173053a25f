/*
 * Loads the image behind a content Uri as a Bitmap sized for a target edge length, as a coroutine
 * body bound to an ImageStorage. Each decode consumes its stream, so the Uri is opened through the
 * context's ContentResolver three separate times. The first stream reads the dimensions, the
 * second decodes with a power-of-two sample size, and the third reads the Orientation tag. The
 * bitmap then goes through ImageStorage.applyOrientation and ImageStorage.scaleDown. Null is
 * returned when a decoding stream cannot be opened or the image cannot be decoded.
 */
package app.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UriBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ImageStorage storage;
    public final Uri uri;
    public final int maxSize;

    public UriBitmapLoader(ImageStorage imageStorage, Uri uri, int i, Continuation continuation) {
        super(2, continuation);
        this.storage = imageStorage;
        this.uri = uri;
        this.maxSize = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UriBitmapLoader uriBitmapLoader = new UriBitmapLoader(this.storage, this.uri, this.maxSize, continuation);
        uriBitmapLoader.scope = obj;
        return uriBitmapLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UriBitmapLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Orientation starts at 1 and keeps that value when the third stream cannot be opened
            // or its tag cannot be read.
            int iIntValue = 1;
            options.inJustDecodeBounds = true;
            ImageStorage imageStorage = this.storage;
            InputStream inputStreamOpenInputStream = imageStorage.context.getContentResolver().openInputStream(this.uri);
            // When openInputStream returns null, outWidth and outHeight stay at 0, so the size
            // check below returns null.
            if (inputStreamOpenInputStream != null) {
                try {
                    BitmapFactory.decodeStream(inputStreamOpenInputStream, null, options);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(inputStreamOpenInputStream, th);
                    }
                }
                inputStreamOpenInputStream.close();
            }
            int i = options.outWidth;
            if (i <= 0 || options.outHeight <= 0) {
                return null;
            }
            int iMax = Math.max(i, options.outHeight);
            // Doubles the sample size until the longer side fits within twice the target size.
            int i2 = 1;
            while (true) {
                // For a 3000x4000 image and maxSize 1000, 4000 / 2 = 2000 already fits within
                // 2000, so the sample size is 2.
                if (iMax / i2 <= this.maxSize * 2) {
                    break;
                }
                i2 *= 2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = i2;
            InputStream inputStreamOpenInputStream2 = imageStorage.context.getContentResolver().openInputStream(this.uri);
            if (inputStreamOpenInputStream2 != null) {
                Bitmap bitmapDecodeStream;
                try {
                    bitmapDecodeStream = BitmapFactory.decodeStream(inputStreamOpenInputStream2, null, options2);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(inputStreamOpenInputStream2, th);
                    }
                }
                // The stream is closed before the result is checked, so a null decode does not
                // leave it open.
                inputStreamOpenInputStream2.close();
                if (bitmapDecodeStream == null) {
                    return null;
                }
                InputStream inputStreamOpenInputStream3 = imageStorage.context.getContentResolver().openInputStream(this.uri);
                if (inputStreamOpenInputStream3 != null) {
                    try {
                        Object objOrientation;
                        try {
                            // An exception while reading the tag is turned into a failure value
                            // and replaced by 1, so an orientation problem does not stop the load.
                            int orientation = new androidx.exifinterface.media.ExifInterface(inputStreamOpenInputStream3).getAttributeInt("Orientation", 1);
                            objOrientation = new Integer(orientation);
                        } catch (Throwable th) {
                            objOrientation = ResultKt.createFailure(th);
                        }
                        Integer integer = new Integer(1);
                        if (objOrientation instanceof Result.Failure) {
                            objOrientation = integer;
                        }
                        iIntValue = ((Number) objOrientation).intValue();
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(inputStreamOpenInputStream3, th);
                        }
                    }
                    inputStreamOpenInputStream3.close();
                }
                return ImageStorage.scaleDown(imageStorage, ImageStorage.applyOrientation(imageStorage, bitmapDecodeStream, iIntValue), this.maxSize);
            }
            // Reached only when the second stream cannot be opened.
            return null;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unwrapped, so checked exceptions such as
            // FileNotFoundException from openInputStream reach the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
