/*
 * The result of ColorMatcher.matchColor: the palette name chosen for a colour, the colour's own hex,
 * the neutral flag and family of the chosen entry, and how far the colour lies from it.
 */
package app.color

data class ColorMatch(
    val name: String,
    val hex: String,
    val neutral: Boolean,
    val family: String,
    val distance: Double,
)
