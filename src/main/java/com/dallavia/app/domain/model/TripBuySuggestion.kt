/*
 * Describes one item suggested to buy for a trip; every field has a default, so decoding tolerates
 * missing keys.
 */
package com.dallavia.app.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TripBuySuggestion(
    val itemTitle: String = "",
    val category: String = "ACCESSORY",
    val whyNeededForWeather: String = "",
    val colorAndFitAdvice: String = "",
    val estimatedPriceRange: String = "",
    val searchQuery: String = ""
)
