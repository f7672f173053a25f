/*
 * A serializable closet item with seven string attributes, all required when decoding because none
 * has a default.
 */
package com.dallavia.app.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class StudioClosetItem(
    val id: String,
    val name: String,
    val category: String,
    val primaryColor: String,
    val fabricWeight: String,
    val formality: String,
    val fit: String,
)
