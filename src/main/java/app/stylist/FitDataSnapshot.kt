/*
 * Immutable bundle of profile, closet, outfits, weather and derived counts.
 */
package app.stylist

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.local.db.WeatherCacheEntity

/**
 * StylistViewModel's initial value uses a default profile, empty collections, null weather and
 * zero counts.
 */
data class FitDataSnapshot(
    val profile: UserProfileEntity,
    val allItems: List<ClothingItemEntity>,
    val itemsById: Map<String, ClothingItemEntity>,
    val outfits: List<OutfitEntity>,
    val weather: WeatherCacheEntity?,
    val cleanCount: Int,
    val eligibleCount: Int,
    val onCooldownCount: Int
)
