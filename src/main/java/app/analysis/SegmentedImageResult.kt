/*
 * Records an image's original and cutout paths and whether segmentation was used.
 */
package app.analysis

data class SegmentedImageResult(
    val originalPath: String,
    val cutoutPath: String,
    val usedSegmentation: Boolean
)
