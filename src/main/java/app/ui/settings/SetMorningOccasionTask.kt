/*
 * Sets the profile's weekday morning occasion, then confirms it in the status message.
 */
package app.ui.settings

internal suspend fun setMorningOccasionTask(viewModel: SettingsViewModel, occasion: String) {
    viewModel.profileRepository.updateProfile {
        copy(weekdayOccasion = occasion)
    }
    viewModel.uiState.value =
        viewModel.uiState.value.copy(statusMessage = "Morning weekday occasion set to $occasion.")
}
