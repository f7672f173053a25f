/*
 * The app's image-file store. It owns the seven app-private image directories (built lazily by
 * CacheDirectoryProvider), decodes files and content Uris into bounded, upright bitmaps
 * (FileBitmapLoader, UriBitmapLoader), saves bitmaps as JPEG or WebP (BitmapSaveCoroutine through
 * processImage, SaveWebpTask through scaleImage), caches picked profile and try-on images
 * (CacheProfileImageTask, CacheTryOnImageTask), encodes files for upload (LoadEncodedThumbnailTask)
 * and clears the caches (ClearCacheDirsTask). TrimStaleCacheTask sweeps the same directories.
 */
package app.imagecache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.math.roundToInt

class ImageStorage(@JvmField val context: Context) {

    // Index i is CacheDirectoryProvider's directory i: 0 wardrobe, 1 profile, 2 tryon_cache,
    // 3 mirror_checks, 4 hairstyles (under filesDir), 5 camera_temp, 6 share_cards (under cacheDir).
    private val dirs: Array<Lazy<File>> = Array(7) { index ->
        lazy { CacheDirectoryProvider(this, index).invoke() as File }
    }

    fun getContext(): Context = context

    // The callers name the directories by their role in the calling code; each accessor below
    // carries the name its caller uses.

    /** Wardrobe images: where cutouts and originals of closet items are written. */
    fun directory(): File = dirs[0].value

    fun cacheDir(): File = dirs[0].value

    fun mediaRoot(): File = dirs[0].value

    fun getScratchDir(): File = dirs[0].value

    fun getProfileDir(): Lazy<File> = dirs[1]

    val outfitDir: File get() = dirs[1].value

    fun getTryOnDir(): Lazy<File> = dirs[2]

    @get:JvmName("getTryOnCacheDir")
    val thumbnailDir: File get() = dirs[2].value

    fun getUriDir(): Lazy<File> = dirs[3]

    val fitDir: File get() = dirs[3].value

    fun getEncodedDir(): Lazy<File> = dirs[4]

    val tempDir: File get() = dirs[4].value

    /** camera_temp: camera captures before intake; trimmed after two hours. */
    val captureDir: Lazy<File> get() = dirs[5]

    fun getThumbnailDir(): Lazy<File> = dirs[5]

    /** share_cards: rendered share images; trimmed after two hours. */
    val outputFile: Lazy<File> get() = dirs[6]

    fun getFullDir(): Lazy<File> = dirs[6]

    /** Decodes a file with its longer side near maxDim; null when missing or undecodable. */
    suspend fun loadBitmap(file: File, maxDim: Int): Bitmap? =
        withContext(Dispatchers.IO, FileBitmapLoader(file, this, maxDim, null) as suspend CoroutineScope.() -> Bitmap?)

    suspend fun load(file: File, maxDim: Int): Bitmap? = loadBitmap(file, maxDim)

    /** Decodes a content Uri with its longer side near maxSide; null when it cannot be read. */
    suspend fun decodeUri(uri: Uri, maxSide: Int): Bitmap? =
        withContext(Dispatchers.IO, UriBitmapLoader(this, uri, maxSide, null) as suspend CoroutineScope.() -> Bitmap?)

    suspend fun decodeBitmap(uri: Uri, maxDimension: Int): Bitmap? = decodeUri(uri, maxDimension)

    /** Writes the bitmap as JPEG and returns the file's absolute path. */
    suspend fun saveJpeg(bitmap: Bitmap, outFile: File, quality: Int): String =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            processImage(bitmap, outFile, quality, continuation)
        } as String

    /** Writes a copy scaled to at most maxDimension as WebP and returns the file's absolute path. */
    suspend fun saveWebp(bitmap: Bitmap, outFile: File, quality: Int, maxDimension: Int = 1024): String =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            scaleImage(bitmap, outFile, quality, maxDimension, continuation)
        } as String

    /**
     * saveJpeg's body as a resumable state machine: label 0 starts the IO save, and a resume through
     * ProcessingContinuation (label with the sign bit set) returns the delivered path.
     */
    fun processImage(bitmap: Bitmap?, outFile: File?, quality: Int, continuation: Continuation<Any?>): Any? {
        val state = if (continuation is ProcessingContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ProcessingContinuation(this, uncheckedCast(continuation))
        }
        when (state.label) {
            0 -> {
                rethrowFailure(state.lastResult)
                state.label = 1
                val save = BitmapSaveCoroutine(outFile!!, this, bitmap!!, quality, null) as suspend CoroutineScope.() -> String
                // The path, or COROUTINE_SUSPENDED when the IO switch suspends; state is resumed
                // with the path then.
                return suspend { withContext(Dispatchers.IO, save) }.startCoroutineUninterceptedOrReturn(state)
            }
            1 -> {
                rethrowFailure(state.lastResult)
                return state.lastResult
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * saveWebp's body as a resumable state machine: label 0 starts SaveWebpTask on IO, and a resume
     * through ScalingContinuation returns the delivered path.
     */
    fun scaleImage(bitmap: Bitmap?, outFile: File?, quality: Int, maxDimension: Int, continuation: Continuation<Any?>): Any? {
        val state = if (continuation is ScalingContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ScalingContinuation(this, uncheckedCast(continuation))
        }
        when (state.label) {
            0 -> {
                rethrowFailure(state.lastResult)
                state.label = 1
                // SaveWebpTask takes the size bound as its quality and the WebP quality as format.
                val task = SaveWebpTask(outFile!!, bitmap!!, this, maxDimension, quality)
                return suspend { withContext(Dispatchers.IO) { task.save() } }.startCoroutineUninterceptedOrReturn(state)
            }
            1 -> {
                rethrowFailure(state.lastResult)
                return state.lastResult
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /** Returns a copy no larger than maxDim on its longer side, recycling the input it replaces. */
    fun scaleTo(bitmap: Bitmap, maxDim: Int): Bitmap {
        val longer = max(bitmap.width, bitmap.height)
        if (maxDim <= 0 || longer <= maxDim) return bitmap
        val scaled = scale(bitmap, maxDim.toFloat() / longer)
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }

    /** The bitmap ready for JPEG encoding: transparent parts are laid over white. */
    fun scaleBitmap(bitmap: Bitmap): Bitmap = prepareForJpeg(this, bitmap)

    /** A copy turned clockwise by degrees; the input is left to the caller. */
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        if (degrees % 360f == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun delete(fileName: String?): Boolean {
        if (fileName.isNullOrBlank()) return false
        return runCatching { File(fileName).delete() }.getOrDefault(false)
    }

    fun deleteImage(path: String?): Boolean = delete(path)

    suspend fun cacheTryOnImage(uri: Uri, tryOnId: String): String? = CacheTryOnImageTask(this, uri, tryOnId).cache()

    suspend fun saveProfileImage(uri: Uri): String? = CacheProfileImageTask(this, uri).cache()

    /** The image at path as base64 JPEG, or null when it is missing or cannot be decoded. */
    suspend fun loadBase64(path: String?): String? {
        if (path.isNullOrBlank()) return null
        return LoadEncodedThumbnailTask(path, this).load()
    }

    /** Empties the caches and the try-on directory; saved closet images stay. */
    fun clearAll(): Boolean = ClearCacheDirsTask(this).clear()

    companion object {
        /** Total bytes of the files under dir, 0 for a missing directory. */
        @JvmStatic
        fun directorySize(dir: File?): Long {
            if (dir == null || !dir.exists()) return 0L
            return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        }

        /** A copy resized by factor, or the same bitmap when the factor is 1. */
        @JvmStatic
        fun scale(bitmap: Bitmap, factor: Float): Bitmap {
            if (factor <= 0f || factor == 1f) return bitmap
            val width = max(1, (bitmap.width * factor).roundToInt())
            val height = max(1, (bitmap.height * factor).roundToInt())
            if (width == bitmap.width && height == bitmap.height) return bitmap
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }

        /** JPEG has no alpha: a bitmap with transparency is drawn over white into a new bitmap. */
        @JvmStatic
        fun prepareForJpeg(storage: ImageStorage, bitmap: Bitmap): Bitmap {
            if (!bitmap.hasAlpha()) return bitmap
            val opaque = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            Canvas(opaque).apply {
                drawColor(Color.WHITE)
                drawBitmap(bitmap, 0f, 0f, null)
            }
            return opaque
        }

        @JvmStatic
        fun scaleDown(storage: ImageStorage, bitmap: Bitmap, maxSize: Int): Bitmap = storage.scaleTo(bitmap, maxSize)

        /** Turns a decoded bitmap upright for its EXIF orientation (1 to 8), recycling the input. */
        @JvmStatic
        fun applyOrientation(storage: ImageStorage, bitmap: Bitmap, orientation: Int): Bitmap {
            val matrix = Matrix()
            when (orientation) {
                2 -> matrix.postScale(-1f, 1f)
                3 -> matrix.postRotate(180f)
                4 -> matrix.postScale(1f, -1f)
                5 -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
                6 -> matrix.postRotate(90f)
                7 -> { matrix.postRotate(270f); matrix.postScale(-1f, 1f) }
                8 -> matrix.postRotate(270f)
                else -> return bitmap
            }
            val upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (upright !== bitmap) bitmap.recycle()
            return upright
        }

        // ProcessingContinuation and ScalingContinuation take the caller's continuation as the
        // stdlib's ContinuationImpl, which Kotlin source cannot name.
        @Suppress("UNCHECKED_CAST")
        private fun <T> uncheckedCast(value: Any?): T = value as T

        // A continuation resumed with an exception holds the stdlib's Result.Failure, which
        // Kotlin source cannot name; compiled suspend functions rethrow it the same way.
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        private fun rethrowFailure(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }
    }
}
