/*
 * Pairs a clothing item with its clean and cooldown state; daysRemaining counts down toward
 * eligibility, and unlocksTomorrow needs all three conditions.
 */
package com.dallavia.app.domain.model

import com.dallavia.app.data.local.db.ClothingItemEntity

data class CooldownStatus(
    val item: ClothingItemEntity,
    val isClean: Boolean,
    val isEligible: Boolean,
    val daysRemaining: Int,
    val cooldownDaysForCategory: Int,
) {
    /** Show “Unlocks Tomorrow” only on the final countdown day. */
    val unlocksTomorrow: Boolean
        get() = isClean && !isEligible && daysRemaining == 1
}
