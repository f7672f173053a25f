/*
 * Checks the counts SnapshotBuilder.calculate derives from four items and two cooldown rules.
 * Clean excludes the laundry item, giving 3. Cooling down counts only items whose category has a
 * rule and whose last wear falls inside it, giving 1. Eligible is clean minus cooling down. The
 * test also checks that itemsById keeps the input order.
 */
package app.stylist

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class SnapshotBuilderTest {
    /**
     * wornDaysAgo becomes a timestamp that many whole days before now; null means the item was
     * never worn.
     */
    private fun item(id: String, category: String, status: String = "CLEAN", wornDaysAgo: Long? = null) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = id, category = category, subCategory = "",
        primaryColor = "Black", secondaryColors = emptyList(), colorHex = "#171717", pattern = "Solid",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
        availabilityStatus = status,
        lastWornTimestamp = wornDaysAgo?.let { System.currentTimeMillis() - it * 24 * 60 * 60 * 1000 },
    )

    @Test
    fun countsCleanEligibleAndCleanButCoolingDownItems() {
        val items = listOf(
            item("tee", "TOP", wornDaysAgo = 1),
            item("shirt", "TOP", wornDaysAgo = 10),
            item("jeans", "BOTTOM", status = "IN_LAUNDRY"),
            item("shoes", "FOOTWEAR", wornDaysAgo = 1),
        )
        // The shirt, worn 10 days ago against a 3-day TOP rule, is out of cooldown. The jeans were
        // never worn, and the shoes have no FOOTWEAR rule.
        val rules = listOf(CooldownRuleEntity("TOP", 3), CooldownRuleEntity("BOTTOM", 2))

        val snapshot = SnapshotBuilder(UserProfileEntity(), items, emptyList(), null, rules).calculate()

        assertEquals(3, snapshot.cleanCount)
        // The tee worn yesterday is still in its 3-day TOP cooldown; footwear has no rule.
        assertEquals(1, snapshot.onCooldownCount)
        assertEquals(listOf("tee", "shirt", "jeans", "shoes"), snapshot.itemsById.keys.toList())
        // 3 minus 1 gives 2 eligible items: the shirt and the shoes.
        assertEquals(snapshot.cleanCount - snapshot.onCooldownCount, snapshot.eligibleCount)
    }
}
