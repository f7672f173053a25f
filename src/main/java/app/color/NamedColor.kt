/*
 * One entry of ColorMatcher's palette: a display name, its hex and sRGB channels, whether it counts
 * as a neutral, and its colour family.
 */
package app.color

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
