/*
 * Serializable body for a Gemini content-generation request.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Only contents is required; instruction and config default to null.
 */
@Serializable
data class GeminiGenerateRequest(
    val systemInstruction: GeminiContent? = null,
    val contents: List<GeminiContent>,
    val generationConfig: GeminiGenerationConfig? = null,
)
