/*
 * Wraps a weather fetch, which may be served from cache, in the refreshing flag so the UI can show
 * progress.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel

class FetchWeatherCoroutine(val viewModel: WardrobeViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value.copy(isRefreshingWeather = true)
        viewModel.weatherRepository.getFreshOrCachedWeather(forceRefresh = false)
        viewModel.uiState.value = viewModel.uiState.value.copy(isRefreshingWeather = false)
    }
}
