/*
 * Holds the outcome of one filtering pass as a single value; data-class equality compares all five
 * fields, including the lists.
 */
package com.dallavia.app.domain.model

import com.dallavia.app.data.local.db.ClothingItemEntity

data class WardrobeFilterResult(
    val eligibleItems: List<ClothingItemEntity>,
    val cleanTotalCount: Int,
    val cooldownStatuses: List<CooldownStatus>,
    val recentExactComboSets: List<Set<String>>,
    val exactComboCooldownDays: Int,
)
