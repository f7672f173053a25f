/*
 * Room table row for one shopping recommendation; new rows start unpurchased and stamped with the
 * construction time in epoch milliseconds.
 */
package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shopping_recommendations")
data class ShoppingRecommendationEntity(
    @PrimaryKey
    val id: String,
    val itemTitle: String,
    val category: String,
    val colorAndFitAdvice: String,
    val whyItFitsUser: String,
    val unlocksNewOutfitsCount: Int,
    val pairsWithItemIds: List<String>,
    val estimatedPriceRange: String,
    val searchQuery: String,
    val isPurchased: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
