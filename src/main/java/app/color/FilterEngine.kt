/*
 * Decides which closet items may be worn again. Each category has a cooldown rule (days before an
 * item may be re-worn, 0 = none); an item worn on day D with a rule of N days is on cooldown for
 * days D .. D+N-1 and eligible again from day D+N. Days are local calendar days, so wearing an
 * item late in the evening still counts as that day.
 */
package app.color

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.domain.model.CooldownStatus
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class FilterEngine(private val zone: ZoneId = ZoneId.systemDefault()) {

    /** Statuses of every item against the given rules, as of now. */
    @JvmOverloads
    fun cooldownStatuses(
        items: List<ClothingItemEntity>,
        rules: List<CooldownRuleEntity>,
        nowMs: Long = System.currentTimeMillis(),
    ): List<CooldownStatus> = buildCooldownStatuses(items, buildRuleMap(rules), nowMs, zone)

    companion object {
        /** Category to cooldown days; a category without a rule has no cooldown. */
        fun buildRuleMap(rules: List<CooldownRuleEntity>): Map<String, Int> =
            rules.associate { it.category to it.cooldownDays.coerceAtLeast(0) }

        fun buildCooldownStatuses(
            items: List<ClothingItemEntity>,
            ruleMap: Map<String, Int>,
            nowMs: Long,
            zone: ZoneId = ZoneId.systemDefault(),
        ): List<CooldownStatus> {
            val today = Instant.ofEpochMilli(nowMs).atZone(zone).toLocalDate()
            return items.map { item ->
                val cooldownDays = ruleMap[item.category] ?: 0
                val lastWorn = item.lastWornTimestamp
                val daysRemaining = if (lastWorn == null || cooldownDays <= 0) {
                    0
                } else {
                    val wornDay = Instant.ofEpochMilli(lastWorn).atZone(zone).toLocalDate()
                    val daysSince = ChronoUnit.DAYS.between(wornDay, today)
                    (cooldownDays - daysSince).coerceIn(0, cooldownDays.toLong()).toInt()
                }
                val isClean = item.availabilityStatus == "CLEAN"
                CooldownStatus(
                    item = item,
                    isClean = isClean,
                    isEligible = isClean && daysRemaining == 0,
                    daysRemaining = daysRemaining,
                    cooldownDaysForCategory = cooldownDays,
                )
            }
        }
    }
}
