/*
 * Runs a Style DNA analysis of one photo path and updates styleState as it goes. Scanning is
 * turned on first. Then the state either moves to step 2 with a banner or stores an error.
 */
package app.onboarding

import app.ui.settings.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun ScanPhotosCoroutine(scope: CoroutineScope, viewModel: ProfileViewModel, path: String?) {
    // Clears any earlier error so a retry does not show an old message while scanning.
    viewModel.styleState.value = viewModel.styleState.value.copy(isScanning = true, error = null)
    // runCatching turns any thrown exception into a failure, so exactly one of the two branches
    // below runs.
    val outcome = runCatching { viewModel.profileRepository.analyzeStyleDna(path) }
    val ok = outcome.isSuccess
    if (ok) {
        viewModel.styleState.value = viewModel.styleState.value.copy(
            isScanning = false,
            step = 2,
            statusBanner = "Your personal Style DNA is ready!"
        )
    }
    val e = outcome.exceptionOrNull()
    if (e != null) {
        // An exception without a message falls back to a general hint.
        val reason =
            e.message ?: "Could not scan photos. Try adding clear natural-light photos."
        viewModel.styleState.value =
            viewModel.styleState.value.copy(isScanning = false, error = reason)
    }
}
