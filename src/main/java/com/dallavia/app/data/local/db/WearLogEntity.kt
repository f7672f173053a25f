/*
 * Defines one row of wear_logs, keyed by id, holding a day number, an item list, an occasion and
 * optional outfit, weather, notes and image path.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wear_logs")
data class WearLogEntity(
    @PrimaryKey val id: String,
    val dateEpochDay: Long,
    val outfitId: String? = null,
    val itemIds: List<String>,
    val occasion: String,
    val weatherSummary: String? = null,
    val notes: String? = null,
    val tryOnImagePath: String? = null
)
