/*
 * Describes one typeface lookup by family, weight, style, synthesis flags and a resource-loader
 * cache key, with field-wise equality and a matching hash. Two requests with the same fields
 * therefore act as the same hash key.
 */
package app.font

import androidx.compose.ui.text.font.FontFamily

class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier hash over the same five fields that equals checks. Weight adds
        // its raw number, which fits FontWeight equality, and a null family or null cache key
        // counts as 0.
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.weight
        result = 31 * result + fontStyle
        result = 31 * result + fontSynthesis
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypefaceRequest(" +
                "fontFamily=$fontFamily, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=${if (fontStyle == 0) "Normal" else if (fontStyle == 1) "Italic" else "Invalid"}, " +
                "fontSynthesis=${
                    when (fontSynthesis) {
                        0 -> "None"
                        1 -> "Weight"
                        2 -> "Style"
                        0xFFFF -> "All"
                        else -> "Invalid"
                    }
                }, " +
                "resourceLoaderCacheKey=$resourceLoaderCacheKey)"
    }
}
