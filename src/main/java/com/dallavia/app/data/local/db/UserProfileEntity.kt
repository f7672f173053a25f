/*
 * Holds a user's style, budget, location and notification settings as one row of the Room table
 * "user_profile". Room can store the List<String> fields only through a registered type converter.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.catalog.CatalogOptions

/**
 * Every profile built without an explicit id gets primary key 1, so they all address the same row.
 * Defaults give a 800–3500 budget, a 7:30 notification, every catalog brand as a preferred store,
 * and null manual coordinates and analysis time until they are set.
 */
@Entity(tableName = "user_profile")
data class UserProfileEntity(
    @PrimaryKey
    val id: Int = 1,
    val displayName: String = "",
    val fullBodyImagePaths: List<String> = emptyList(),
    val skinUndertone: String = "",
    val skinDepthAndContrast: String = "",
    val bodyShapeAndProportions: String = "",
    val faceShape: String = "",
    val seasonalPalette: String = "",
    val ageGroup: String = "18–25",
    val fitPreference: String = "Regular",
    val dailyEnvironment: String = "Campus / Casual",
    val climateZone: String = "Moderate / Mixed",
    val bestColors: List<String> = emptyList(),
    val colorsToAvoid: List<String> = emptyList(),
    val flatteringSilhouettes: List<String> = emptyList(),
    val aiStyleSummary: String = "",
    val targetAesthetics: List<String> = listOf("College Smart Casual", "Minimalist"),
    val budgetMin: Int = 800,
    val budgetMax: Int = 3500,
    val currencySymbol: String = "₹",
    val preferredStores: List<String> = CatalogOptions.brands,
    val manualCityName: String? = null,
    val manualLat: Double? = null,
    val manualLon: Double? = null,
    val preferGpsForWeather: Boolean = true,
    val styleGender: String = "Unisex",
    val weekdayOccasion: String = "College Daily",
    val morningNotificationEnabled: Boolean = true,
    val notificationHour: Int = 7,
    val notificationMinute: Int = 30,
    val onboardingCompleted: Boolean = false,
    val profileAnalyzedAt: Long? = null
)
