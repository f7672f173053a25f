/*
 * One answer candidate of a Gemini generate call; content is absent when the answer was blocked.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

@Serializable
data class GeminiCandidate(
    val content: GeminiContent? = null,
    val finishReason: String? = null,
)
