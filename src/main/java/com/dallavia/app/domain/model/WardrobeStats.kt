package com.dallavia.app.domain.model

import com.dallavia.app.data.local.db.ClothingItemEntity

/**
 * Summary figures held as one value; every default is zero or null, so WardrobeStats() gives an
 * empty summary.
 */
data class WardrobeStats(
    val totalItems: Int = 0,
    val cleanItemsCount: Int = 0,
    val laundryCount: Int = 0,
    val currentStreakDays: Int = 0,
    val mostWornItem: ClothingItemEntity? = null,
    val neverWornCount: Int = 0,
    val unlocksTomorrowCount: Int = 0,
)
