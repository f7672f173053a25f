/*
 * A stateless object for garment analysis: it classifies face shape from ratios, matches keywords,
 * looks up category scores and turns category codes into display names.
 */
package app.analysis

object GarmentUtils {
    /**
     * The checks run in order and the first match wins. For ratio 1.2, topRatio 0.85 and jawRatio
     * 0.8, the Heart and Square checks fail, so Round is returned.
     */
    fun classifyFaceShape(ratio: Float, topRatio: Float, jawRatio: Float): String {
        if (ratio >= 1.46f) return "Oblong"
        if (topRatio >= 0.90f && jawRatio <= 0.77f) return "Heart"
        if (jawRatio >= 0.90f && ratio <= 1.33f) return "Square"
        if (ratio <= 1.24f && jawRatio in 0.76f..0.90f) return "Round"
        return "Oval"
    }

    fun containsAny(label: String, vararg keywords: String): Boolean {
        // Matching is case-sensitive, and with no keywords the result is false.
        return keywords.any { keyword -> label.contains(keyword, ignoreCase = false) }
    }

    fun maxMatchingScore(vararg keywords: String): Float {
        // The list being filtered is empty, so this always returns 0.
        return emptyList<Pair<String, Float>>()
            .filter { entry ->
                val lower = entry.first.lowercase()
                keywords.any { keyword -> lower.contains(keyword, ignoreCase = false) }
            }
            .maxOfOrNull { it.second } ?: 0f
    }

    /**
     * A category missing from categoryValues scores 0.
     */
    fun getCategoryValue(category: String): Int = ClothingProcessor.categoryValues[category] ?: 0
    
    fun toDisplayName(category: String, label: String): String {
        // Any category not listed here displays as the given label unchanged.
        return when (category) {
            "TOP" -> "Shirt / Top"
            "BOTTOM" -> "Pants / Jeans"
            "OUTERWEAR" -> "Jacket / Layer"
            "FULL_BODY" -> "Full Outfit"
            "ETHNIC" -> "Ethnic Wear"
            "FOOTWEAR" -> "Shoes / Sneakers"
            "ACCESSORY" -> "Accessory"
            else -> label
        }
    }
}
