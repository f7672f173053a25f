/*
 * Builds one FitDataSnapshot from the latest profile, closet, outfits, weather and cooldown rules:
 * every item's cooldown status comes from FilterEngine with the rules as of now, and the clean,
 * eligible and clean-but-on-cooldown items are counted. Items are indexed by id in list order.
 */
package app.stylist

import app.color.FilterEngine
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.local.db.WeatherCacheEntity

class SnapshotBuilder(
    private val profile: UserProfileEntity,
    private val allItems: List<ClothingItemEntity>,
    private val outfits: List<OutfitEntity>,
    private val weather: WeatherCacheEntity?,
    private val activeRules: List<CooldownRuleEntity>
) {
    fun calculate(): FitDataSnapshot {
        val statuses = FilterEngine.buildCooldownStatuses(
            items = allItems,
            ruleMap = FilterEngine.buildRuleMap(activeRules),
            nowMs = System.currentTimeMillis()
        )
        return FitDataSnapshot(
            profile = profile,
            allItems = allItems,
            itemsById = allItems.associateBy { it.id },
            outfits = outfits,
            weather = weather,
            cleanCount = statuses.count { it.isClean },
            eligibleCount = statuses.count { it.isEligible },
            onCooldownCount = statuses.count { it.isClean && !it.isEligible }
        )
    }
}
