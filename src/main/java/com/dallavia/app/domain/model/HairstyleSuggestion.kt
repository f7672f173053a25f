/*
 * Serializable description of a suggested hairstyle, from reasons and upkeep to barber and product
 * notes and a try-on prompt.
 */
package com.dallavia.app.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when keys are absent.
 */
@Serializable
data class HairstyleSuggestion(
    val id: String = "",
    val name: String = "",
    val whyItFitsFaceAndAge: String = "",
    val dailyMaintenanceNote: String = "",
    val barberInstructions: String = "",
    val stylingProducts: String = "",
    val tryOnPrompt: String = "",
    /** Path to the saved try-on image, when present. */
    val savedTryOnImagePath: String? = null,
)
