/*
 * Serializable result of a Gemini generate call.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Defaults let a body carrying only candidates or only an error still decode.
 */
@Serializable
data class GeminiGenerateResponse(
    val candidates: List<GeminiCandidate> = emptyList(),
    val error: GeminiErrorBody? = null,
)
