/*
 * Colour-name keywords shared by the wardrobe colour summaries: a primary colour whose lowercase
 * name contains one of them counts as a neutral (the same list ColorMatcher.isNeutral uses).
 */
package app.color

object ColorPalette {
    val neutralColors: List<String> = listOf(
        "black", "white", "cream", "ivory", "ecru", "grey", "gray", "charcoal", "beige", "khaki", "navy", "denim"
    )
}
