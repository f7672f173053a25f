package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Structured result of a clothing scan returned by Gemini.
 */
@Serializable
data class ClothingScanResult(
    val name: String = "Wardrobe Piece",
    val category: String = "TOP",
    val subCategory: String = "Casual Top",
    val primaryColor: String = "Black",
    val secondaryColors: List<String> = emptyList(),
    val colorHex: String = "#1F2937",
    val pattern: String = "Solid",
    val fabricWeight: String = "ALL_SEASON",
    val formality: String = "CASUAL",
    val fit: String = "Regular",
    val styleTags: List<String> = emptyList(),
)
