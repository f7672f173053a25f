/*
 * Describes one suggested purchase, decoded from JSON via kotlinx.serialization.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional, so missing keys still decode; category falls back to TOP.
 */
@Serializable
data class ShoppingGapItemDto(
    val itemTitle: String = "",
    val category: String = "TOP",
    val colorAndFitAdvice: String = "",
    val whyItFitsUser: String = "",
    val unlocksNewOutfitsCount: Int = 1,
    val pairsWithItemIds: List<String> = emptyList(),
    val estimatedPriceRange: String = "",
    val searchQuery: String = ""
)
