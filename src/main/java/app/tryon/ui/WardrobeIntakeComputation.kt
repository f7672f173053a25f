/*
 * Summarises the color balance of a closet against a user profile's preferred and avoided colors,
 * and filters the same item list. invoke casts the stored result to a profile and groups items by
 * primary color into percentage buckets. It then counts neutral items, items that match avoided
 * colors and items that match best colors, picks one insight sentence and returns it all.
 * filterItems and recentItems work on the same items list and do not use the profile.
 */
package app.tryon.ui

import app.color.ColorBalanceSummary
import app.color.ColorBucket
import app.color.ColorPalette
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.domain.model.WardrobeIntakeProgress
import kotlin.math.roundToInt

class WardrobeIntakeComputation(
    private val items: List<ClothingItemEntity>,
    private val result: Any
) : Function0<ColorBalanceSummary?> {
    override fun invoke(): ColorBalanceSummary {
        // The cast runs before the empty check, so a result that is not a profile throws even when
        // there are no items.
        val profile: UserProfileEntity = result as UserProfileEntity
        // Returning early also keeps total from being zero. A zero total would make every
        // percentage NaN, and roundToInt throws on NaN.
        if (items.isEmpty()) return ColorBalanceSummary()
        // Group by capitalized primary color; blank colors count as "Neutral"
        val byColor: Map<String, List<ClothingItemEntity>> = items.groupBy {
            val trimmed: String = it.primaryColor.trim()
            // Only the first character is uppercased. "navy" and "Navy" land in one group, but
            // "NAVY" stays separate. A blank or all-space color is grouped as "Neutral".
            var capitalized: String = if (trimmed.isNotBlank()) trimmed else "Neutral"
            if (capitalized.isNotEmpty()) {
                val firstChar: String = capitalized.get(0).uppercase()
                capitalized = firstChar + capitalized.substring(1)
            }
            capitalized
        }
        val total: Float = items.size.toFloat()
        // Buckets are ordered by item count, largest first. Each bucket's hex comes from the first
        // item in the group whose colorHex starts with "#", or else from the fixed fallback.
        val buckets: List<ColorBucket> = byColor.entries.sortedByDescending { it.value.size }.map {
            val hex: String =
                it.value.firstOrNull { item -> item.colorHex.startsWith("#") }?.colorHex
                    ?: "#9CA3AF"
            // Each bucket shows at least 1%. For example, 1 item out of 250 gives 0.4, which
            // rounds to 0 and is raised to 1. Because of this floor and the rounding, bucket
            // percentages can add up to more than 100.
            val percent: Int = ((it.value.size / total) * 100f).roundToInt()
                .coerceAtLeast(1)
            ColorBucket(colorName = it.key, count = it.value.size, percent = percent,
                colorHex = hex)
        }
        val neutralCount: Int = items.count {
            val hay: String = it.primaryColor.lowercase()
            ColorPalette.neutralColors.any({ neutral -> hay.contains(neutral) })
        }
        val neutralPct: Int = ((neutralCount / total) * 100f).roundToInt()
        val best: List<String> = profile.bestColors.map({ it.lowercase() })
        val avoid: List<String> = profile.colorsToAvoid.map({ it.lowercase() })
        // A match works in both directions. The color "light blue" matches the avoided "blue", and
        // the color "blue" matches the avoided "dark blue". A blank primaryColor matches no
        // avoided entry.
        val avoidHits: Int = items.count {
            val hay: String = it.primaryColor.lowercase()
            hay.isNotBlank() && avoid.any({ hay.contains(it) || it.contains(hay) })
        }
        val bestHits: Int
        if (best.isEmpty()) {
            // With no best colors, every item that is not an avoid hit counts. For example, 10
            // items with 2 avoid hits gives a score of 80.
            bestHits = items.size - avoidHits
        } else {
            // When best colors exist, neutral items also count as hits, even if they match no best
            // color.
            bestHits = items.count {
                val hay: String = it.primaryColor.lowercase()
                hay.isNotBlank() && best.any({ hay.contains(it) || it.contains(hay) }) ||
                        ColorPalette.neutralColors.any({
                            hay.contains(it)
                        })
            }
        }
        val colorHarmonyScore: Int =
            ((bestHits / total) * 100f).roundToInt()
        // Best colors that no item in the closet carries yet
        val missing: List<String> =
            profile.bestColors.filter() { color: String ->
                !items.any({ item: ClothingItemEntity ->
                    item.primaryColor.lowercase().contains(color.lowercase())
                })
            }.take(3)
        val wardrobeInsight: String
        // The first true branch wins. Mostly-neutral closets with gaps come first, then avoid
        // conflicts, then gaps, and last the balanced message. With 80% neutrals and one missing
        // best color, the first branch is taken even if there are avoid hits.
        if (neutralPct >= 75 && missing.isNotEmpty()) {
            wardrobeInsight = "${neutralPct}% neutrals — add " +
                    missing.joinToString(", ") + " to brighten outfits."
        } else if (avoidHits > 0) {
            // When the profile lists no best colors, the hint is empty and the sentence suggests
            // neutrals instead.
            val hint: String = profile.bestColors.take(2).joinToString(" or ")
            wardrobeInsight =
                "$avoidHits item(s) fall outside your best undertone colors — balance them with " +
                        (if (hint.isNotBlank()) hint else "neutrals") + "."
        } else if (missing.isNotEmpty()) {
            wardrobeInsight = "Strong base! Next high-impact accent colors for you: " +
                    missing.joinToString(", ") + "."
        } else {
            wardrobeInsight =
                "Well-balanced closet across ${buckets.size} colors ($colorHarmonyScore% profile harmony)."
        }
        return ColorBalanceSummary(
            buckets = buckets,
            neutralPercent = neutralPct,
            undertoneMatchPercent = colorHarmonyScore,
            avoidCount = avoidHits,
            insightTip = wardrobeInsight
        )
    }

    /**
     * Each of the three selectors is skipped when set to "ALL"; otherwise it needs an exact match.
     * A blank query keeps every item. A non-blank query needs a case-insensitive substring match
     * in the name, subCategory, primaryColor or any style tag. Items keep their original order.
     */
    fun filterItems(filter: ClosetFilterState): List<ClothingItemEntity> {
        val query: String = filter.searchQuery.trim().lowercase()
        val filtered: ArrayList<ClothingItemEntity> = ArrayList()
        for (j in items.indices) {
            val item: ClothingItemEntity = items[j]
            if (filter.selectedCategory != "ALL" && item.category != filter.selectedCategory) {
                continue
            }
            if (filter.selectedStatus != "ALL" && item.availabilityStatus !=
                filter.selectedStatus
            ) {
                continue
            }
            if (filter.selectedFormality != "ALL" &&
                item.formality != filter.selectedFormality
            ) {
                continue
            }
            if (query.isEmpty() ||
                item.name.lowercase().contains(query) || item.subCategory.lowercase()
                    .contains(query) ||
                item.primaryColor.lowercase().contains(query) ||
                item.styleTags.any({ it.lowercase().contains(query) })
            ) {
                filtered.add(item)
            }
        }
        return filtered
    }

    fun recentItems(progress: WardrobeIntakeProgress): List<ClothingItemEntity> {
        // While an intake is still running, nothing is reported as recent, even if some ids are
        // already present.
        if (progress.isRunning) return emptyList()
        if (progress.recentItemIds.isEmpty()) return emptyList()
        // The result follows the order of items, not the order of recentItemIds. Ids that are not
        // in items are ignored.
        return items.filter({ progress.recentItemIds.toSet().contains(it.id) })
    }

}
