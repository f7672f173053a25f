/*
 * A stand-in for ML Kit subject segmentation (com.google.mlkit.vision.segmentation.subject), because
 * ML Kit is not served by Maven Central. Only the members the app calls are here. The segmenter
 * does the work simply: the background colour is the median of the image border, a pixel whose
 * colour lies far enough from it is foreground, and the foreground bitmap keeps those pixels opaque
 * and makes the rest transparent (the mask).
 */
package com.google.mlkit.vision.segmentation.subject

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

object SubjectSegmentation {
    @JvmStatic
    fun getClient(options: SubjectSegmenterOptions): SubjectSegmenter = SubjectSegmenter(options)
}

class SubjectSegmenterOptions private constructor(val foregroundBitmap: Boolean) {
    class Builder {
        private var foregroundBitmap = false

        fun enableForegroundBitmap(): Builder = apply { foregroundBitmap = true }

        fun build(): SubjectSegmenterOptions = SubjectSegmenterOptions(foregroundBitmap)
    }
}

class SubjectSegmentationResult(val foregroundBitmap: Bitmap?)

class SubjectSegmenter internal constructor(private val options: SubjectSegmenterOptions) {

    fun process(image: InputImage): Task<SubjectSegmentationResult> =
        try {
            Tasks.forResult(segment(image.getBitmapInternal()))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    private fun segment(source: Bitmap): SubjectSegmentationResult {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)

        // Background colour: per-channel median of the pixels along the four edges.
        val border = ArrayList<Int>()
        for (x in 0 until width) {
            border.add(pixels[x])
            border.add(pixels[(height - 1) * width + x])
        }
        for (y in 0 until height) {
            border.add(pixels[y * width])
            border.add(pixels[y * width + width - 1])
        }
        fun median(shift: Int): Int = border.map { (it shr shift) and 0xFF }.sorted()[border.size / 2]
        val bgR = median(16)
        val bgG = median(8)
        val bgB = median(0)

        // Confidence rises from 0 at a colour distance of 30 to 1 at 70.
        val mask = FloatArray(width * height)
        for (i in pixels.indices) {
            val c = pixels[i]
            val dr = ((c shr 16) and 0xFF) - bgR
            val dg = ((c shr 8) and 0xFF) - bgG
            val db = (c and 0xFF) - bgB
            val distance = Math.sqrt((dr * dr + dg * dg + db * db).toDouble())
            mask[i] = ((distance - 30.0) / 40.0).coerceIn(0.0, 1.0).toFloat()
        }

        val foreground = if (options.foregroundBitmap) {
            val out = IntArray(width * height)
            for (i in pixels.indices) {
                val alpha = (mask[i] * 255f).toInt()
                out[i] = (alpha shl 24) or (pixels[i] and 0x00FFFFFF)
            }
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                setHasAlpha(true)
                setPixels(out, 0, width, 0, 0, width, height)
            }
        } else {
            null
        }
        return SubjectSegmentationResult(foreground)
    }
}
