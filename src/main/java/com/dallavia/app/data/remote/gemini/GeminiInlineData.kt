/*
 * Serializable inline payload of a MIME type and its data; decoding accepts either the mimeType or
 * the mime_type key.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class GeminiInlineData(
    @JsonNames("mimeType", "mime_type")
    val mimeType: String,
    val data: String,
)
