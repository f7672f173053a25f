/*
 * Switches weather between live GPS and manual city in the profile, forces a weather reload, then
 * reports the mode.
 */
package app.ui.settings

internal suspend fun setLiveGpsTask(viewModel: SettingsViewModel, liveGps: Boolean) {
    viewModel.profileRepository.updateProfile {
        copy(preferGpsForWeather = liveGps)
    }
    viewModel.weatherRepository.getFreshOrCachedWeather(forceRefresh = true)
    // The message follows the requested flag, not a value read back from the profile.
    viewModel.uiState.value = viewModel.uiState.value.copy(
        statusMessage = if (liveGps) {
            "Weather switched to Live GPS."
        } else {
            "Weather locked to manual city."
        },
    )
}
