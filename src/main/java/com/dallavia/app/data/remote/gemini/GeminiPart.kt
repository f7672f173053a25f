/*
 * One part of a Gemini message: either text or inline data (base64 image bytes with their MIME type).
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

@Serializable
data class GeminiPart(
    val text: String? = null,
    val inlineData: GeminiInlineData? = null,
)
