package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.Serializable

/**
 * Structured result of a mirror check: scores for the outfit as a whole and
 * for its color harmony, a verdict on proportions, what works, quick tweaks
 * and a summary.
 */
@Serializable
data class MirrorCheckResult(
    val overallScore: Int = 7,
    val colorHarmonyScore: Int = 7,
    val proportionVerdict: String = "",
    val whatsWorking: List<String> = emptyList(),
    val instantTweaks: List<String> = emptyList(),
    val summaryFeedback: String = "",
)
