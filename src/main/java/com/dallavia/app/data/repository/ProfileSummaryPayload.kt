/*
 * One serializable record of profile style traits, color and silhouette lists, and summary text;
 * none has a default, so decoding needs every field.
 */
package com.dallavia.app.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSummaryPayload(
    val styleGender: String,
    val skinUndertone: String,
    val skinDepthAndContrast: String,
    val bodyShapeAndProportions: String,
    val bestColors: List<String>,
    val colorsToAvoid: List<String>,
    val flatteringSilhouettes: List<String>,
    val aiStyleSummary: String,
)
