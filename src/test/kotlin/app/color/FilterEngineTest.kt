/*
 * Unit tests of FilterEngine cooldowns. A TOP item last worn at 21:00 UTC on a fixed day is
 * checked at set times afterwards.
 */
package app.color

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.CooldownRuleEntity
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterEngineTest {
    /**
     * With UTC as the zone, the hours given to millis fall on the calendar days as written.
     */
    private val engine = FilterEngine(ZoneOffset.UTC)
    private val wornOn = LocalDate.of(2026, 3, 10)
    private fun millis(day: LocalDate, hour: Int) = day.atTime(hour, 0).toInstant(ZoneOffset.UTC).toEpochMilli()

    /**
     * The wear time falls late in the evening, so the tests show that days are counted by calendar
     * date rather than by 24-hour spans.
     */
    private fun top(status: String = "CLEAN") = ClothingItemEntity(
        id = "t", originalImagePath = "", cutoutImagePath = "", name = "Tee", category = "TOP", subCategory = "",
        primaryColor = "White", secondaryColors = emptyList(), colorHex = "#F4F4F5", pattern = "SOLID",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
        availabilityStatus = status, lastWornTimestamp = millis(wornOn, 21),
    )

    @Test
    fun itemStaysInCooldownForTheRuleDaysThenUnlocks() {
        val rules = listOf(CooldownRuleEntity("TOP", 7))
        // Six days later at 23:00 under a 7-day rule: one day remains, and the item unlocks the
        // next day.
        val lastDay = engine.cooldownStatuses(listOf(top()), rules, nowMs = millis(wornOn.plusDays(6), 23)).single()
        assertFalse(lastDay.isEligible)
        assertEquals(1, lastDay.daysRemaining)
        assertTrue(lastDay.unlocksTomorrow)

        // At midnight on day 7 the item becomes eligible, with 0 days left.
        val unlocked = engine.cooldownStatuses(listOf(top()), rules, nowMs = millis(wornOn.plusDays(7), 0)).single()
        assertTrue(unlocked.isEligible)
        assertEquals(0, unlocked.daysRemaining)
    }

    @Test
    fun itemInLaundryIsNeverEligibleAndCategoryWithoutRuleHasNoCooldown() {
        // Not being clean alone makes the item ineligible. With no rule for TOP, the cooldown
        // length and days remaining are both 0.
        val dirty = engine.cooldownStatuses(listOf(top("IN_LAUNDRY")), emptyList(), nowMs = millis(wornOn, 22)).single()
        assertFalse(dirty.isClean)
        assertFalse(dirty.isEligible)
        assertEquals(0, dirty.daysRemaining)
        assertEquals(0, dirty.cooldownDaysForCategory)
    }
}
