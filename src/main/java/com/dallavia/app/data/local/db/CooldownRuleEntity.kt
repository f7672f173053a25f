/*
 * Stores, per category key, how many days must pass before reuse. The companion holds the special
 * key for repeating a whole outfit and the default rule list that is upserted into the table.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-category minimum days before an item may be re-worn.
 *
 * Defaults are seeded when the database is first created (see the
 * onCreate callback in [DallaViaDatabase]).
 */
@Entity(tableName = "cooldown_rules")
data class CooldownRuleEntity(
    @PrimaryKey val category: String,
    /** Days before the item may be re-worn. 0 = no cooldown. */
    val cooldownDays: Int
) {
    companion object {
        /** Rule key for repeating an exact outfit combination. */
        const val EXACT_OUTFIT_COMBO = "EXACT_OUTFIT_COMBO"

        /**
         * FOOTWEAR and ACCESSORY get 0, so they are never blocked. Because category is the primary
         * key, upserting this list again overwrites any edited values for these same keys.
         */
        fun defaultRules(): List<CooldownRuleEntity> = listOf(
            CooldownRuleEntity("TOP", cooldownDays = 7),
            CooldownRuleEntity("BOTTOM", cooldownDays = 3),
            CooldownRuleEntity("OUTERWEAR", cooldownDays = 4),
            CooldownRuleEntity("FOOTWEAR", cooldownDays = 0),
            CooldownRuleEntity("ACCESSORY", cooldownDays = 0),
            CooldownRuleEntity("ETHNIC", cooldownDays = 14),
            CooldownRuleEntity(EXACT_OUTFIT_COMBO, cooldownDays = 21)
        )
    }
}
