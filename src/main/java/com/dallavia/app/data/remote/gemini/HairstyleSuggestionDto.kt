/*
 * Carries one hairstyle suggestion as six text fields for kotlinx.serialization.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let decoding succeed when a key is absent.
 */
@Serializable
data class HairstyleSuggestionDto(
    val name: String = "",
    val whyItFitsFaceAndAge: String = "",
    val dailyMaintenanceNote: String = "",
    val barberInstructions: String = "",
    val stylingProducts: String = "",
    val tryOnPrompt: String = "",
)
