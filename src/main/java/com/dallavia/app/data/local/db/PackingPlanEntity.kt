/*
 * Room row for one saved packing plan, keyed by a string id. Checked item ids start empty, tips
 * start blank, buy suggestions start as an empty JSON array, and createdAt is set when the object
 * is built.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "packing_plans")
data class PackingPlanEntity(
    @PrimaryKey val id: String,
    val destination: String,
    val days: Int,
    val weatherSummary: String,
    val occasions: List<String>,
    val packingItemIds: List<String>,
    val checkedItemIds: List<String> = emptyList(), // items user marked packed
    val dayScheduleJson: String,
    val packingTips: String = "",
    val buySuggestionsJson: String = "[]",
    val createdAt: Long = System.currentTimeMillis()
)
