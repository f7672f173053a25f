/*
 * Holds one generated outfit as serializable data: a title, a list of item ids and three text
 * notes.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes input that leaves out any of
 * these fields.
 */
@Serializable
data class GeneratedOutfitDto(
    val title: String = "Daily Fit",
    val itemIds: List<String> = emptyList(),
    val stylingNotes: String = "",
    val bodyAndSkinMatchReason: String = "",
    val weatherMatchNote: String = ""
)
