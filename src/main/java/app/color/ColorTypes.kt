/*
 * Value types used by ColorMatcher: a CIELAB color, a palette entry and the result of matching an
 * sRGB color to the palette.
 */
package app.color

data class LabColor(val l: Double, val a: Double, val b: Double)

data class NamedColor(
    val name: String,
    val hex: String,
    val r: Int,
    val g: Int,
    val b: Int,
    val neutral: Boolean,
    val family: String,
) {
    fun lab(): LabColor = ColorMatcher.toLab(r, g, b)
}

data class ColorMatch(
    val name: String,
    val hex: String,
    val neutral: Boolean,
    val family: String,
    val distance: Double,
)
