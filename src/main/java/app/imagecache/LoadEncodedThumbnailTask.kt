/*
 * Checks that the path exists, decodes it capped at 900, scales it, and returns the JPEG bytes at
 * quality 76 as a single-line base64 string. It returns null when the file is missing or decoding
 * fails.
 */
package app.imagecache

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Loads a source image, scales it down, and returns a base64 JPEG thumbnail.
 */
class LoadEncodedThumbnailTask(
    private val path: String,
    private val cache: ImageStorage,
) {
    suspend fun load(): String? {
        val file = File(path)
        if (!file.exists()) return null
        val decoded = cache.loadBitmap(file, maxDim = 900) ?: return null
        val scaled = cache.scaleBitmap(decoded)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 76, out)
        // scaleBitmap may return the decoded bitmap itself, and this identity check avoids
        // recycling that object twice. Both bitmaps are recycled only after compress has written
        // out the bytes.
        if (scaled !== decoded) scaled.recycle()
        decoded.recycle()
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
