/*
 * The error object Gemini returns in place of candidates: HTTP-like code, message and status name.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

@Serializable
data class GeminiErrorBody(
    val code: Int? = null,
    val message: String? = null,
    val status: String? = null,
)
