/*
 * Wraps generated outfits for deserialization; an absent outfits field decodes as an empty list.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

@Serializable
data class OutfitGenerationResponse(
    val outfits: List<GeneratedOutfitDto> = emptyList(),
)
