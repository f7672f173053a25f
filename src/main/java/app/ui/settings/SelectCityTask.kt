/*
 * Saves a chosen city into the profile's weather settings, forces a weather reload, then clears
 * the search and reports the change.
 */
package app.ui.settings

import com.dallavia.app.data.remote.weather.GeocodingResultDto

internal suspend fun selectCityTask(viewModel: SettingsViewModel, city: GeocodingResultDto) {
    viewModel.profileRepository.updateProfile {
        copy(manualCityName = city.displayName(), manualLat = city.latitude, manualLon = city.longitude)
    }
    viewModel.weatherRepository.getFreshOrCachedWeather(forceRefresh = true)
    // The query and results are cleared only after the profile write and the weather reload have
    // both finished.
    viewModel.uiState.value = viewModel.uiState.value.copy(
        cityQuery = "",
        cityResults = emptyList(),
        statusMessage = "City set to ${city.displayName()} & weather updated.",
    )
}
