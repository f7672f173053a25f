/*
 * Holds the same traits and lists as ProfileSummaryPayload without styleGender and aiStyleSummary;
 * it is serializable, and decoding needs every field.
 */
package com.dallavia.app.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class StudioProfilePayload(
    val skinUndertone: String,
    val skinDepthAndContrast: String,
    val bodyShapeAndProportions: String,
    val bestColors: List<String>,
    val colorsToAvoid: List<String>,
    val flatteringSilhouettes: List<String>,
)
