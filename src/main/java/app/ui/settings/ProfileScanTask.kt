/*
 * Runs a style DNA analysis through the view model's repository. It sets the shared UI state to
 * scanning before the call, then replaces it with a plain state on success or one carrying the
 * error message on failure.
 */
package app.ui.settings

class ProfileScanTask(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val viewModel: ProfileViewModel
) {

    suspend fun run() {
        // Builds a fresh state rather than copying, so any earlier error or feedback status is
        // dropped.
        viewModel.uiState.value = ProfileUiState(isScanning = true)
        runCatching {
            viewModel.profileRepository.analyzeStyleDna(preferredBodyImagePath = "Balanced Proportions")
        }.onSuccess {
            viewModel.uiState.value = ProfileUiState(isScanning = false)
        }.onFailure { throwable ->
            viewModel.uiState.value = ProfileUiState(
                isScanning = false,
                error = throwable.message ?: "Profile scan failed."
            )
        }
    }
}
