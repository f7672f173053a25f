/*
 * Builds a SettingsViewModel with the context, repositories, key store, optional geo cache and
 * update checker it was given, for use by ViewModelProvider.
 */
package app.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.security.ApiKeyStore
import app.imagecache.ImageStorage
import app.outfit2.ProfileRepository
import com.dallavia.app.data.remote.update.AppUpdateChecker
import com.dallavia.app.data.remote.weather.WeatherRepository

class SettingsViewModelFactory(
    private val appContext: Context,
    private val profileRepository: ProfileRepository,
    private val apiKeyStore: ApiKeyStore,
    private val weatherRepository: WeatherRepository,
    private val geoCache: ImageStorage?,
    private val updateChecker: AppUpdateChecker,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and a SettingsViewModel is always returned, and the cast to T is
     * unchecked, so this factory is only correct when SettingsViewModel is the class requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SettingsViewModel(
            context = appContext,
            profileRepository = profileRepository,
            apiKeyStore = apiKeyStore,
            weatherRepository = weatherRepository,
            cacheManager = geoCache,
            appUpdateChecker = updateChecker,
        ) as T
}
