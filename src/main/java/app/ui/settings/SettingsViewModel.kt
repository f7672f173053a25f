/*
 * Holds the settings screen's state: the profile and cooldown rules as shared flows, plus a
 * mutable UI state that the task functions read and update. Each public action launches a
 * suspending task in viewModelScope and passes this instance, so the task can reach the
 * repositories and uiState. Storage sizes are computed at creation and again on each call to
 * refreshStorageUsage.
 */
package app.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagecache.ImageStorage
import app.outfit2.ProfileRepository
import app.security.ApiKeyStore
import com.dallavia.app.BuildConfig
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.update.AppUpdateChecker
import com.dallavia.app.data.remote.weather.GeocodingResultDto
import com.dallavia.app.data.remote.weather.WeatherRepository
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel(
    val context: Context,
    val profileRepository: ProfileRepository,
    apiKeyStore: ApiKeyStore,
    val weatherRepository: WeatherRepository,
    val cacheManager: ImageStorage?,
    val appUpdateChecker: AppUpdateChecker?,
) : ViewModel() {
    /**
     * The flow stays active for 5 seconds after the last subscriber leaves. Until the repository
     * emits, readers see a placeholder profile with id 0.
     */
    val profile: StateFlow<UserProfileEntity> = profileRepository.observeProfile().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        UserProfileEntity(id = 0),
    )

    val cooldownRules: StateFlow<List<CooldownRuleEntity>> =
        profileRepository.cooldownRuleDao.observeAll()
            .map { rules -> rules.ifEmpty { CooldownRuleEntity.defaultRules() } }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                CooldownRuleEntity.defaultRules(),
            )

    /**
     * The key fields are captured once, at construction. usingBuildConfigKey is true only when a
     * build key exists and no key is stored.
     */
    val uiState =
        MutableStateFlow(
            SettingsUiState(
                apiKeyInput = apiKeyStore.apiKey.value,
                hasEffectiveKey = apiKeyStore.getKey().isNotBlank(),
                usingBuildConfigKey =
                (BuildConfig.OPENAI_API_KEY.isNotBlank() && apiKeyStore.apiKey.value.isBlank()),
            ),
        )
    /**
     * This is a read-only view; the task functions write to uiState directly.
     */
    val uiStateFlow = uiState.asStateFlow()

    init {
        // This runs synchronously on the thread that constructs the ViewModel.
        refreshStorageUsage()
    }

    fun setLiveGps(enabled: Boolean) {
        viewModelScope.launch {
            setLiveGpsTask(this@SettingsViewModel, enabled)
        }
    }

    fun setReminderTime(hour: Int, minute: Int, enableReminders: Boolean) {
        // Both values are clamped first; for example, 25:70 becomes 23:59.
        viewModelScope.launch {
            saveReminderTimeTask(
                this@SettingsViewModel,
                hour.coerceIn(0, 23),
                minute.coerceIn(0, 59),
                enableReminders,
            )
        }
    }

    suspend fun searchCities(query: String) = citySearchTask(this, query)

    fun selectCity(city: GeocodingResultDto) {
        viewModelScope.launch { selectCityTask(this@SettingsViewModel, city) }
    }

    fun setMorningOccasion(occasion: String) {
        viewModelScope.launch { setMorningOccasionTask(this@SettingsViewModel, occasion) }
    }

    fun setCooldownDays(category: String, days: Int) {
        viewModelScope.launch { saveCooldownRuleTask(this@SettingsViewModel, category, days) }
    }

    suspend fun clearCache() = runClearCache()

    fun clearAppCache() {
        viewModelScope.launch { clearCache() }
    }

    /** No check starts without an update checker or while one is running. */
    fun checkForUpdates() {
        appUpdateChecker?.takeIf { !uiState.value.isCheckingUpdate }?.let { checker ->
            viewModelScope.launch { checkUpdates(checker) }
        }
    }

    suspend fun checkUpdates(checker: AppUpdateChecker) = runCheckForUpdates(checker)

    fun refreshStorageUsage() {
        // Without an ImageStorage, the sizes are left unchanged.
        val storage = cacheManager ?: return
        val cacheBytes = ImageStorage.directorySize(storage.context.cacheDir) +
            ImageStorage.directorySize(storage.thumbnailDir)
        // For example, 3,145,728 bytes is shown as "3.0". Locale.US keeps the decimal separator a
        // dot.
        val mediaBytes = ImageStorage.directorySize(storage.mediaRoot()) +
            ImageStorage.directorySize(storage.outfitDir) +
            ImageStorage.directorySize(storage.fitDir) +
            ImageStorage.directorySize(storage.tempDir)
        // Sizes are shown in MiB with one decimal place.
        uiState.value = uiState.value.copy(
            cacheMb = String.format(Locale.US, "%.1f", cacheBytes / 1_048_576.0),
            mediaMb = String.format(Locale.US, "%.1f", mediaBytes / 1_048_576.0),
        )
    }
}
