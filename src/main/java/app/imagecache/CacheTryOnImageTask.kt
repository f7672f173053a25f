/*
 * Decodes a URI into a bitmap on Dispatchers.IO with each side capped at 1024 px, saves it through
 * saveWebp at quality 82, and returns the saved path. It returns null when decoding yields
 * nothing.
 */
package app.imagecache

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Decodes a try-on image from a URI and stores it in the try-on cache directory.
 */
class CacheTryOnImageTask(
    private val cache: ImageStorage,
    private val uri: Uri,
    private val tryOnId: String,
) {
    suspend fun cache(): String? {
        val bitmap = withContext(Dispatchers.IO) {
            cache.decodeUri(this@CacheTryOnImageTask.uri, maxSide = 1024)
        } ?: return null
        // The tryOnId plus the current millisecond lets several images for one id coexist.
        // TrimStaleCacheTask later keeps only the eight newest of these.
        val out = File(cache.getTryOnDir().value, "tryon_${tryOnId}_${System.currentTimeMillis()}.jpg")
        val saved = cache.saveWebp(bitmap, out, quality = 82)
        // The bitmap is recycled once saveWebp returns, so it must not be used afterwards.
        bitmap.recycle()
        return saved
    }
}
