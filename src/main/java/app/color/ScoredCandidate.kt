/*
 * A scored set of items with weather and color notes and a hero id.
 */
package app.color

import com.dallavia.app.data.local.db.ClothingItemEntity as ClothingItem

data class ScoredCandidate(
    val itemIds: List<String>,
    val items: List<ClothingItem>,
    val score: Int,
    val weatherNote: String,
    val colorReason: String,
    val heroId: String
)
