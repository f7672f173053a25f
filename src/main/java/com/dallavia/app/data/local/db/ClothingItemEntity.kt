/*
 * Holds one row per clothing item in the Room table clothing_items, keyed by a string id.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new row starts with availabilityStatus CLEAN, wearCount zero and a null lastWornTimestamp.
 * createdAt takes the current millisecond time only when no value is given, so copy() keeps the
 * original time.
 */
@Entity(tableName = "clothing_items")
data class ClothingItemEntity(
    @PrimaryKey val id: String,
    val originalImagePath: String,
    val cutoutImagePath: String,
    val name: String,
    val category: String,
    val subCategory: String,
    val primaryColor: String,
    val secondaryColors: List<String>,
    val colorHex: String,
    val pattern: String,
    val fabricWeight: String,
    val formality: String,
    val fit: String,
    val styleTags: List<String>,
    val availabilityStatus: String = "CLEAN",
    val wearCount: Int = 0,
    val lastWornTimestamp: Long? = null,
    val createdAt: Long = System.currentTimeMillis()
)
