/*
 * Sets one morning occasion for keys 0 to 4 of the profile's per-day map, then confirms it in the
 * status message.
 */
package app.ui.settings

internal suspend fun setMorningOccasionTask(viewModel: SettingsViewModel, occasion: String) {
    viewModel.profileRepository.updateProfile {
        copy(
            morningRoutineOccasionByDay = (morningRoutineOccasionByDay
                ?: emptyMap())
                .toMutableMap()
                .also { map -> repeat(5) { map[it] = occasion } },
        )
    }
    viewModel.uiState.value =
        viewModel.uiState.value.copy(statusMessage = "Morning weekday occasion set to $occasion.")
}
