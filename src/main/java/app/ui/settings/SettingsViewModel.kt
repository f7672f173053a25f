/*
 * Holds the settings screen's state: the profile and cooldown rules as shared flows, plus a
 * mutable UI state that the task functions read and update. Each public action launches a
 * suspending task in viewModelScope and passes this instance, so the task can reach the
 * repositories and uiState. Storage sizes are computed at creation and again on each call to
 * refreshStorageUsage.
 */
package app.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagecache.ImageStorage
import app.outfit2.ProfileRepository
import app.security.ApiKeyStore
import app.ui.outfit.ReminderScheduler
import app.ui.outfit.SettingsBackup
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.BuildConfig
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.update.AppUpdateChecker
import com.dallavia.app.data.remote.weather.GeocodingResultDto
import com.dallavia.app.data.remote.weather.WeatherRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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

    // Settings-screen members below. Settings without a profile column (try-on mode, theme,
    // weather refresh interval, category override count) are kept in the "dallavia_settings"
    // preferences; home coordinates and alarms use the profile's manual-location and
    // notification fields.

    val settingsPrefs: SharedPreferences
        get() = context.getSharedPreferences("dallavia_settings", Context.MODE_PRIVATE)

    // Null until the field is edited.
    private var homeLatInput: String? = null
    private var homeLonInput: String? = null
    private var homeNameInput: String? = null

    private fun report(message: String) {
        uiState.value = uiState.value.copy(statusMessage = message)
    }

    /** Set at each launch of the shared picker: true where it may add reference photos, false for the wardrobe card's backup file. */
    var pickingReferencePhotos = false

    /** A picked .zip is read as a backup; the other files become reference photos if the pick may add them. */
    fun handlePickerResult(result: Any?, profile: UserProfileEntity) {
        val uris = (result as? List<*>)?.filterIsInstance<Uri>().orEmpty()
        if (uris.isEmpty()) return
        val (zips, others) = uris.partition {
            context.contentResolver.getType(it) == "application/zip" || it.toString().endsWith(".zip", ignoreCase = true)
        }
        zips.firstOrNull()?.let { importBackupFrom(it) }
        if (others.isEmpty() || !pickingReferencePhotos) return
        if (profile.fullBodyImagePaths.size >= 3) {
            report("You already have 3 reference photos; remove one first.")
            return
        }
        viewModelScope.launch {
            val updated = profileRepository.addFullBodyPhotos(others)
            report("${updated.fullBodyImagePaths.size - profile.fullBodyImagePaths.size} reference photo(s) added.")
        }
    }

    fun handlePermissionResult(result: Any?) {
        // Only a location answer switches the weather; a notification answer needs nothing more.
        val location = (result as? Map<*, *>)?.filterKeys { it.toString().contains("LOCATION") } ?: return
        if (location.isEmpty()) return
        if (location.values.any { it == true }) setLiveGps(true) else report("Location permission denied; weather keeps the saved city.")
    }

    fun dismissUpdateDialog() {
        uiState.value = uiState.value.copy(availableUpdate = null)
    }

    fun updateTryOnMode(mode: String) = settingsPrefs.edit().putString("tryOnMode", mode).apply()

    fun updateLowResRestore(enabled: Boolean) = settingsPrefs.edit().putBoolean("lowResRestore", enabled).apply()

    /** Off sets every rule to 0 days; on restores the default rules. */
    fun updateCooldownEnabled(enabled: Boolean) {
        val rules = if (enabled) CooldownRuleEntity.defaultRules() else cooldownRules.value.map { it.copy(cooldownDays = 0) }
        updateCooldownRules(rules)
    }

    fun updateCooldownRules(rules: List<CooldownRuleEntity>) {
        viewModelScope.launch { profileRepository.cooldownRuleDao.upsertAll(rules) }
    }

    fun updateCooldownDays(rule: CooldownRuleEntity) = setCooldownDays(rule.category, rule.cooldownDays)

    fun updateThemeMode(mode: String) = settingsPrefs.edit().putString("themeMode", mode).apply()

    fun updateThemePalette(palette: String) = settingsPrefs.edit().putString("themePalette", palette).apply()

    fun updateBackgroundLightness(value: Float) = settingsPrefs.edit().putFloat("backgroundLightness", value).apply()

    fun updateCardLightness(value: Float) = settingsPrefs.edit().putFloat("cardLightness", value).apply()

    fun updateCategoryOverrideCount(count: Int) =
        settingsPrefs.edit().putInt("categoryOverrideCount", count.coerceIn(1, 50)).apply()

    /** Lists the first closet items (as many as the override count) with their ids and categories. */
    fun prepareCategoryOverrideAssets(context: Context) {
        viewModelScope.launch {
            val items = DallaViaDatabase.getInstance(context).clothingItemDao().getAll()
                .take(settingsPrefs.getInt("categoryOverrideCount", 10))
            report(if (items.isEmpty()) "No closet items yet." else items.joinToString("\n") { "${it.id}: ${it.name} (${it.category})" })
        }
    }

    fun setCategoryOverride(clothingId: String, category: String) {
        viewModelScope.launch {
            val dao = DallaViaDatabase.getInstance(context).clothingItemDao()
            val item = dao.getById(clothingId)
            if (item == null) {
                report("No closet item with id $clothingId.")
            } else {
                dao.update(item.copy(category = category))
                report("${item.name} is now $category.")
            }
        }
    }

    /** Keeps the reference photos' most common colours as the profile's best colours. */
    fun extractPaletteFromReferencePhotos(context: Context) {
        viewModelScope.launch {
            val paths = profileRepository.getOrCreateProfile().fullBodyImagePaths
            if (paths.isEmpty()) return@launch report("Add reference photos first.")
            val colors = withContext(Dispatchers.Default) { SettingsBackup.dominantColors(paths) }
            profileRepository.updateProfile { copy(bestColors = colors) }
            report("Palette: ${colors.joinToString(", ")}")
        }
    }

    fun updateHomeLatInput(value: String) { homeLatInput = value }

    fun updateHomeLonInput(value: String) { homeLonInput = value }

    fun updateHomeLocationNameInput(value: String) { homeNameInput = value }

    fun updateWeatherRefreshIntervalMinutesInput(value: String) {
        value.trim().toIntOrNull()?.let { settingsPrefs.edit().putInt("weatherRefreshIntervalMinutes", it.coerceIn(15, 1440)).apply() }
    }

    /**
     * Saves the typed coordinates as the manual weather location and reloads the weather. A field
     * left untouched keeps the stored value.
     */
    fun saveHomeWeatherLocation() {
        viewModelScope.launch {
            val stored = profileRepository.getOrCreateProfile()
            val lat = (homeLatInput ?: stored.manualLat?.toString()).orEmpty().trim().toDoubleOrNull()
            val lon = (homeLonInput ?: stored.manualLon?.toString()).orEmpty().trim().toDoubleOrNull()
            if (lat == null || lon == null || lat !in -90.0..90.0 || lon !in -180.0..180.0) {
                return@launch report("Enter a latitude (-90..90) and a longitude (-180..180).")
            }
            val name = if (homeNameInput == null) stored.manualCityName else homeNameInput?.trim()?.ifBlank { null }
            profileRepository.updateProfile { copy(manualLat = lat, manualLon = lon, manualCityName = name, preferGpsForWeather = false) }
            weatherRepository.getFreshOrCachedWeather(forceRefresh = true)
            report("Home location saved${name?.let { " ($it)" } ?: ""}.")
        }
    }

    fun detectCurrentWeatherLocation(context: Context) = setLiveGps(true)

    fun updateNotificationAlarmsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val p = profileRepository.getOrCreateProfile()
            saveReminderTimeTask(this@SettingsViewModel, p.notificationHour, p.notificationMinute, enabled)
        }
    }

    /** The profile holds one morning alarm, so every index sets that one. */
    fun updateAlarmTime(index: Int, hour: Int, minute: Int) {
        viewModelScope.launch {
            setReminderTime(hour, minute, profileRepository.getOrCreateProfile().morningNotificationEnabled)
        }
    }

    fun exportBackup(context: Context) = exportBackupTo(SettingsBackup.defaultBackupUri(context))

    fun importBackupFromZip(context: Context) = importBackupFrom(SettingsBackup.defaultBackupUri(context))

    fun exportBackupTo(uri: Uri) {
        viewModelScope.launch {
            val result = runCatching {
                val profile = profileRepository.getOrCreateProfile()
                val rules = profileRepository.cooldownRuleDao.getAll()
                withContext(Dispatchers.IO) { SettingsBackup.export(context, uri, profile, rules) }
            }
            report(result.fold({ "Backup saved ($it images): ${uri.path}" }, { "Backup failed: ${it.message}" }))
        }
    }

    fun importBackupFrom(uri: Uri) {
        viewModelScope.launch {
            val result = runCatching {
                val restored = withContext(Dispatchers.IO) { SettingsBackup.import(context, uri) }
                restored.profile?.let { p -> profileRepository.updateProfile { p } }
                restored.rules?.let { profileRepository.cooldownRuleDao.upsertAll(it) }
                restored
            }
            refreshStorageUsage()
            report(result.fold({ "Backup restored (${it.images} images)." }, { "Restore failed: ${it.message}" }))
        }
    }

    fun clearAppCache(context: Context) {
        viewModelScope.launch { clearCache() }
    }

    /** Puts weather, reminder and occasion settings, cooldown rules and the stored preferences back to defaults. */
    fun resetAllSettings() {
        viewModelScope.launch {
            val d = UserProfileEntity()
            profileRepository.updateProfile {
                copy(
                    manualCityName = d.manualCityName, manualLat = d.manualLat, manualLon = d.manualLon,
                    preferGpsForWeather = d.preferGpsForWeather, weekdayOccasion = d.weekdayOccasion,
                    morningNotificationEnabled = d.morningNotificationEnabled,
                    notificationHour = d.notificationHour, notificationMinute = d.notificationMinute,
                )
            }
            profileRepository.cooldownRuleDao.upsertAll(CooldownRuleEntity.defaultRules())
            settingsPrefs.edit().clear().apply()
            ReminderScheduler.schedule(context, d.morningNotificationEnabled, d.notificationHour, d.notificationMinute)
            report("All settings reset to defaults.")
        }
    }

    fun checkForAppUpdate(context: Context) {
        val checker = appUpdateChecker ?: return
        viewModelScope.launch { checkUpdates(checker) }
    }
}
