/*
 * Holds one hairstyle analysis as a kotlinx-serializable value, with suggestions nested as DTOs.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Missing input fields take these defaults when decoded: face shape "Oval", score 7, empty text
 * and lists.
 */
@Serializable
data class HairstyleAnalysisResult(
    val faceShape: String = "Oval",

    val hairTypeAndDensity: String = "",
    val currentHaircutScore: Int = 7,
    val currentHaircutVerdict: String = "",
    val whatsWorking: List<String> = emptyList(),
    val quickGroomingTweaks: List<String> = emptyList(),

    val suggestions: List<HairstyleSuggestionDto> = emptyList()
)
