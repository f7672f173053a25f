/*
 * Holds one profile analysis as a kotlinx-serializable record; because every property has a
 * default, decoding fills in any key absent from the input.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Only undertone, depth/contrast and body shape fall back to descriptive text; other strings
 * default to empty and lists to empty.
 */
@Serializable
data class ProfileAnalysisResult(
    val skinUndertone: String = "Neutral",
    val skinDepthAndContrast: String = "Medium / Medium Contrast",
    val bodyShapeAndProportions: String = "Balanced",
    val faceShape: String = "",
    val seasonalPalette: String = "",
    val bestColors: List<String> = emptyList(),
    val colorsToAvoid: List<String> = emptyList(),
    val flatteringSilhouettes: List<String> = emptyList(),
    val aiStyleSummary: String = ""
)
