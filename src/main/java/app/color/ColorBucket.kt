/*
 * Pairs a named, hex-coded color with its count and percent share.
 */
package app.color

/**
 * Equality, printing and componentN follow this name-first order.
 */
data class ColorBucket private constructor(
    val colorName: String,
    val colorHex: String,
    val count: Int,
    val percent: Int
) {
    // The public constructor takes the counts before the names.
    constructor(count: Int, percent: Int, colorName: String, colorHex: String) :
        this(colorName, colorHex, count, percent)
}
