/*
 * Holds the stylist screen's whole UI state as one immutable snapshot: prompt inputs, loading
 * flags, the outfit ids with try-ons in progress, an error and a fullscreen photo path.
 */
package app.stylist

data class FitUiState(
    val selectedOccasion: String,
    /** Optional free-text addition to the occasion prompt. */
    val customPrompt: String,
    /** Whether suggestions may include items still on cooldown. */
    val includeCooldownItems: Boolean,
    val isGeneratingOutfits: Boolean,
    val isRefreshingWeather: Boolean,
    val tryingOnOutfitIds: Set<String>,
    val error: String?,
    val fullscreenTryOnPath: String?
)
