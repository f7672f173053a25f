/*
 * Defines the Room row for the outfits table: one outfit per string id, with its item ids stored
 * through Converters, plus optional notes, a feedback score, a pin flag and a creation timestamp.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "outfits")
@TypeConverters(Converters::class)
data class OutfitEntity(
    @PrimaryKey val id: String,
    val title: String,
    val occasion: String,
    val customPrompt: String? = null,
    val itemIds: List<String>,
    val stylingNotes: String,
    val bodyAndSkinMatchReason: String,
    val weatherMatchNote: String? = null,
    val tryOnImagePath: String? = null,
    val feedbackScore: Int = 0,
    val feedbackNote: String? = null,
    val isPinned: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
