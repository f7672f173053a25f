/*
 * Runs one outfit-generation request from a captured UI state snapshot. It raises the generating
 * flag, asks the repository for three results, then lowers the flag and either records the error
 * or sends an analytics event.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel
import kotlinx.coroutines.CoroutineScope

class GenerateOutfitsCoroutine(
    val scope: CoroutineScope,
    val viewModel: WardrobeViewModel,
    val state: FitUiState,
) {
    suspend operator fun invoke() {
        // Clearing any old error here stops a stale message from showing while the new request
        // runs.
        viewModel.uiState.value = viewModel.uiState.value.copy(isGeneratingOutfits = true, error = null)
        try {
            viewModel.stylistRepository.generateOutfits(
                occasionLabel = state.selectedOccasion,
                optionalHint = state.customPrompt,
                includeCooldownItems = state.includeCooldownItems,
                requestedOutfitCount = 3,
            )
        } catch (error: Throwable) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isGeneratingOutfits = false,
                error = error.message ?: "Failed to generate outfits.",
            )
            // Returning early skips the analytics event, so only successful runs are counted.
            return
        }
        viewModel.analytics?.sendEvent(
            "fit_generated",
            mapOf("occasion" to state.selectedOccasion),
        )
        viewModel.uiState.value = viewModel.uiState.value.copy(isGeneratingOutfits = false)
    }
}
