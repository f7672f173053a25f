/*
 * Writes a resized copy of the given bitmap to file as WEBP and returns the file's absolute path,
 * creating parent directories first. quality is passed to scaleTo, and format is the compression
 * quality.
 */
package app.imagecache

import android.graphics.Bitmap
import java.io.File

/**
 * Resizes a working bitmap copy and writes it to cache storage as WEBP.
 */
class SaveWebpTask(
    private val file: File,
    private val bitmap: Bitmap,
    private val cache: ImageStorage,
    private val quality: Int,
    private val format: Int,
) {
    suspend fun save(): String {
        file.parentFile?.mkdirs()
        // The new immutable ARGB_8888 copy, not the caller's bitmap, is what gets handed to
        // scaleTo.
        val working = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val safe = cache.scaleTo(working, this.quality)
        // rawQuality holds the compress format. WEBP_LOSSY exists from API 30 (R), and earlier
        // releases use the older WEBP constant.
        val rawQuality = when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R ->
                Bitmap.CompressFormat.WEBP_LOSSY
            else ->
                android.graphics.Bitmap.CompressFormat.WEBP
        }
        // format is compress's 0–100 quality argument, and use closes the stream even if compress
        // throws.
        file.outputStream().use { output ->
            safe.compress(rawQuality, this.format, output)
        }
        if (!safe.isRecycled) safe.recycle()
        return file.absolutePath
    }
}
