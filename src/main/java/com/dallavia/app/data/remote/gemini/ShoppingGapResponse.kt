/*
 * Wraps the recommendation list; an absent list decodes as empty rather than failing.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingGapResponse(
    val recommendations: List<ShoppingGapItemDto> = emptyList()
)
