/*
 * One message of a Gemini conversation: its role ("user" or "model") and its ordered parts.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

@Serializable
data class GeminiContent(
    val role: String? = null,
    val parts: List<GeminiPart> = emptyList(),
)
