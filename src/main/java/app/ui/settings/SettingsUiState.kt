/*
 * Holds one immutable snapshot of the settings screen. The view model replaces it through copy for
 * each change, and null update or message fields mean there is nothing to show.
 */
package app.ui.settings

import com.dallavia.app.data.remote.update.AvailableAppUpdate
import com.dallavia.app.data.remote.weather.GeocodingResultDto

data class SettingsUiState(
    val apiKeyInput: String = "",
    val hasEffectiveKey: Boolean = false,
    val usingBuildConfigKey: Boolean = false,
    val cityQuery: String = "",
    val cityResults: List<GeocodingResultDto> = emptyList(),
    val isSearchingCities: Boolean = false,
    val cacheMb: String = "0.0",
    val mediaMb: String = "0.0",
    val isCheckingUpdate: Boolean = false,
    val availableUpdate: AvailableAppUpdate? = null,
    val storageStatusMessage: String? = null,
    val statusMessage: String? = null,
)
