/*
 * Color buckets plus summary percentages, a count and a tip, all defaulting to empty or zero.
 */
package app.color

data class ColorBalanceSummary(
    val buckets: List<ColorBucket> = emptyList(),
    val neutralPercent: Int = 0,
    val undertoneMatchPercent: Int = 0,
    val avoidCount: Int = 0,
    val insightTip: String = ""
)
