/*
 * Holds one day of a trip plan decoded from JSON, with itemIds listing that outfit's items.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to day 1, occasion "Travel" and no items.
 */
@Serializable
data class TripDayPlanDto(
    @SerialName("dayNumber") val dayNumber: Int = 1,
    @SerialName("occasion") val occasion: String = "Travel",
    @SerialName("outfitTitle") val outfitTitle: String = "",
    @SerialName("itemIds") val itemIds: List<String> = emptyList(),
    @SerialName("stylingTip") val stylingTip: String = "",
)
