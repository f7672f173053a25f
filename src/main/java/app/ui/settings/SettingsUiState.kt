/*
 * Holds one immutable snapshot of the settings screen. The view model replaces it through copy for
 * each change, and null update or message fields mean there is nothing to show.
 */
package app.ui.settings

import com.dallavia.app.data.remote.update.AvailableAppUpdate

data class SettingsUiState(
    val apiKeyInput: String,
    val hasEffectiveKey: Boolean,
    val usingBuildConfigKey: Boolean,
    val cityQuery: String,
    val cityResults: List<app.data.remote.geocode.GeoResult>,
    val isSearchingCities: Boolean,
    val cacheMb: String,
    val mediaMb: String,
    val isCheckingUpdate: Boolean,
    val availableUpdate: AvailableAppUpdate?,
    val storageStatusMessage: String?,
    val statusMessage: String?,
)
