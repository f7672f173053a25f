/*
 * Optional generation settings for serialization; each field defaults to null, so callers set only
 * the options they need.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as A_2

@Serializable
data class GeminiGenerationConfig(
    val temperature: Double? = null,
    val responseMimeType: String? = null,
    val responseSchema: A_2? = null,
    val responseModalities: List<String>? = null,
)
