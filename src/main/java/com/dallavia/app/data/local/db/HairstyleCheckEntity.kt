/*
 * Defines one row of the hairstyle_checks table, keyed by id. The DAO stores the list fields as
 * converted strings, and createdAt defaults to the construction time in milliseconds.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hairstyle_checks")
data class HairstyleCheckEntity(
    @PrimaryKey val id: String,
    val imagePath: String,
    val imagePaths: List<String> = emptyList(),
    val age: Int,
    val dailyLife: String,
    val hairNotes: String? = null,
    val faceShape: String,
    val hairTypeAndDensity: String,
    val currentHaircutScore: Int,
    val currentHaircutVerdict: String,
    val whatsWorking: List<String>,
    val quickGroomingTweaks: List<String>,
    val suggestionsJson: String,
    val createdAt: Long = System.currentTimeMillis()
)
