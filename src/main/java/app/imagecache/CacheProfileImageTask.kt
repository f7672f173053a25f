/*
 * Decodes a URI into a bitmap off the main thread and saves it through saveWebp under a fresh
 * profile file name. It returns the saved path, or null when decoding fails.
 */
package app.imagecache

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * Decodes a profile image from a URI and stores it in the profile cache directory.
 */
class CacheProfileImageTask(
    private val cache: ImageStorage,
    private val uri: Uri,
) {
    suspend fun cache(): String? {
        // Decoding runs on Dispatchers.IO with each side capped at 900 px, and a null result ends
        // the task with null.
        val bitmap = withContext(Dispatchers.IO) {
            cache.decodeUri(this@CacheProfileImageTask.uri, maxSide = 900)
        } ?: return null
        // A random UUID gives every call a distinct profile file name.
        val out = File(cache.getProfileDir().value, "profile_${UUID.randomUUID()}.jpg")
        val saved = cache.saveWebp(bitmap, out, quality = 76)
        // The bitmap is recycled only after saveWebp has returned, since that call reads it.
        bitmap.recycle()
        return saved
    }
}
