/*
 * Defines the user feedback record that kotlinx.serialization encodes and decodes, with type and
 * source fixed by default, and only installId, rating, category and message required from callers.
 */
package com.dallavia.app.data.analytics

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is experimental serialization API; removing it breaks
 * compilation of that annotation.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UserFeedbackPayload(
    val type: String = "feedback",
    val source: String = "android_app",
    val installId: String,
    // Always written, and required when reading a payload back.
    @Required
    @EncodeDefault(EncodeDefault.Mode.ALWAYS)
    val appVersion: String = "1.3.1 (5)",
    val rating: Int,
    val category: String,
    val message: String,
    val contact: String = "",
    val deviceModel: String = "",
)
