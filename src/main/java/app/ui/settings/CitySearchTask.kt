/*
 * Runs a city search and stores the results in the shared UI state, clearing the searching flag
 * when it finishes.
 */
package app.ui.settings

internal suspend fun citySearchTask(viewModel: SettingsViewModel, query: String) {
    viewModel.uiState.value =
        viewModel.uiState.value.copy(isSearchingCities = true)
    val results = viewModel.weatherRepository.searchCities(query)
    // The state is read again after the suspending search, so changes made in the meantime are
    // kept; a non-empty result clears the status message.
    viewModel.uiState.value = viewModel.uiState.value.copy(
        cityResults = results,
        isSearchingCities = false,
        statusMessage = if (results.isEmpty()) "No cities matched \"$query\"." else null,
    )
}
