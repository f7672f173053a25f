/*
 * Serializable shape of a trip packing reply; every field has an empty default, so absent keys
 * still decode.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

@Serializable
data class TripPackingResponse(
    val packingItemIds: List<String> = emptyList(),
    val daySchedule: List<TripDayPlanDto> = emptyList(),
    val packingTips: String = "",
    val buySuggestions: List<TripBuySuggestionDto> = emptyList()
)
