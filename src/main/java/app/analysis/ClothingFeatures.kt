/*
 * What ClothingProcessor.extractFeatures reads off a garment photo: the garment's height-to-width
 * ratio, its pattern and main colour, the names of other colours in it (tags), the share of strong
 * edges, and whether bare legs or feet show below it.
 */
package app.analysis

import app.color.ColorMatch

data class ClothingFeatures(
    val aspectRatio: Float,
    val pattern: String,
    val hasPrint: Boolean,
    val color: ColorMatch,
    val tags: List<String>,
    val edge: Float,
    val legsVisible: Boolean,
    val feetVisible: Boolean,
)
