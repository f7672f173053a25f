/*
 * Builds the stylist screen's view model by passing eight injected repositories and services to
 * WardrobeViewModel, so ViewModelProvider can create a view model that needs constructor
 * arguments.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.color.FilterEngine
import app.outfit2.OutfitManager
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import app.outfit2.WearLogRepository
import app.imagecache.ImageStorage
import app.feedback.TelemetryClient

import com.dallavia.app.data.remote.weather.WeatherRepository

class FitViewModelFactory(
    private val stylistRepository: OutfitManager,
    private val closetRepository: WardrobeIntakeProcessor,
    private val profileRepository: ProfileRepository,
    private val calendarRepository: WearLogRepository,
    private val weatherRepository: WeatherRepository,
    private val filterEngine: FilterEngine,
    private val imageStorage: ImageStorage,
    private val squadSyncEngine: TelemetryClient
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, and every call returns a new WardrobeViewModel. This factory must
     * therefore only be used to request WardrobeViewModel, or the caller receives an object of the
     * wrong type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to the erased type parameter T cannot be checked at runtime, hence the
        // suppression.
        @Suppress("UNCHECKED_CAST")
        return WardrobeViewModel(
            stylistRepository,
            closetRepository,
            profileRepository,
            calendarRepository,
            weatherRepository,
            filterEngine,
            imageStorage,
            squadSyncEngine
        ) as T
    }
}
