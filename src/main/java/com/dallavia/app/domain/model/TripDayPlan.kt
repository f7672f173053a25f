/*
 * Describes one trip day's outfit, naming its items by id; defaults let serialized input omit any
 * key.
 */
package com.dallavia.app.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TripDayPlan(
    val dayNumber: Int = 1,
    val occasion: String = "Travel",
    val outfitTitle: String = "",
    val itemIds: List<String> = emptyList(),
    val stylingTip: String = ""
)
