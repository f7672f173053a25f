/*
 * Holds one suggested purchase, decoded from JSON by kotlinx.serialization using the SerialName
 * keys.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to empty strings, and category to "ACCESSORY".
 */
@Serializable
data class TripBuySuggestionDto(
    @SerialName("itemTitle") val itemTitle: String = "",
    @SerialName("category") val category: String = "ACCESSORY",
    @SerialName("whyNeededForWeather") val whyNeededForWeather: String = "",
    @SerialName("colorAndFitAdvice") val colorAndFitAdvice: String = "",
    @SerialName("estimatedPriceRange") val estimatedPriceRange: String = "",
    @SerialName("searchQuery") val searchQuery: String = "",
)
