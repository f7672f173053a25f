/*
 * Makes the cutout of a closet photo: CutoutProcessor does the work with the pipeline's storage,
 * its subject segmenter and its scale rule.
 */
package app.analysis

import android.graphics.Bitmap
import android.net.Uri
import app.imagecache.ImageStorage
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenter
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import kotlin.math.max

/**
 * closetCleaner builds the subject segmenter (a SubjectSegmenter, see createSegmenter); it runs
 * once, on the first cutout.
 */
class CutoutPipeline(
    private val imageStorage: ImageStorage,
    closetCleaner: () -> Any,
) {
    val storage: ImageStorage get() = imageStorage

    val segmenter: Lazy<SubjectSegmenter> = lazy { closetCleaner() as SubjectSegmenter }

    /** Saves the photo's original and cutout under baseName; null when the photo can't be read. */
    suspend fun createCutout(uri: Uri, baseName: String): SegmentedImageResult? =
        CutoutProcessor(this, uri, baseName).process()

    companion object {
        /** Longest side of a saved cutout. */
        const val MAX_CUTOUT_SIDE = 640

        /** The segmenter the pipeline expects: one that returns the foreground bitmap. */
        fun createSegmenter(): SubjectSegmenter =
            SubjectSegmentation.getClient(SubjectSegmenterOptions.Builder().enableForegroundBitmap().build())

        /** The factor that brings the cutout's longer side down to MAX_CUTOUT_SIDE; never above 1. */
        fun computeScale(pipeline: CutoutPipeline, bitmap: Bitmap): Float {
            val longer = max(bitmap.width, bitmap.height)
            if (longer <= MAX_CUTOUT_SIDE) return 1f
            return MAX_CUTOUT_SIDE.toFloat() / longer
        }
    }
}
