/*
 * Shares repositories and state with the action classes, which read its public properties and
 * snapshot. uiState exposes a private mutable flow as read-only. snapshotState combines five
 * repository flows, and any emission rebuilds the whole snapshot through SnapshotBuilder. With
 * WhileSubscribed(5000), the upstream flows stay collected for five seconds after the last
 * collector leaves. This keeps brief gaps, such as configuration changes, from restarting them.
 * Before the first combined emission, readers see an empty snapshot with zero counts.
 */
package app.stylist

import app.outfit2.OutfitManager
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import app.outfit2.WearLogRepository
import app.catalog.CatalogOptions
import app.feedback.TelemetryClient
import app.color.FilterEngine
import app.imagecache.ImageStorage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.weather.WeatherRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StylistViewModel(
    val stylistRepository: OutfitManager,
    closetRepository: WardrobeIntakeProcessor,
    profileRepository: ProfileRepository,
    val calendarRepository: WearLogRepository,
    private val weatherRepository: WeatherRepository,
    private val filterEngine: FilterEngine,
    private val imageStorage: ImageStorage,
    val analytics: TelemetryClient? = null
) : ViewModel() {
    /**
     * first() throws NoSuchElementException if occasionLabels is empty; the remaining positional
     * defaults are an empty string, three false flags, an empty set and two nulls.
     */
    private val _uiState = MutableStateFlow(
        OutfitUiState(CatalogOptions.occasionLabels.first(), "", false, false, false, emptySet(), null, null)
    )
    /**
     * Read-only view, so only this class can change the UI state.
     */
    val uiState: StateFlow<OutfitUiState> = _uiState.asStateFlow()

    /** Single snapshot of all Fit data, derived reactively from the profile, closet, outfit, weather and cooldown flows. */
    val snapshotState: StateFlow<FitDataSnapshot> = combine(
        profileRepository.observeProfile(),
        closetRepository.clothingItemDao.observeAll(),
        stylistRepository.outfitDao.observeAll(),
        weatherRepository.observeCachedWeather(),
        profileRepository.cooldownRuleDao.observeAll()
    ) { profileVal, closetVal, outfitsVal, weatherVal, activeRules ->
        SnapshotBuilder(profileVal, closetVal, outfitsVal, weatherVal, activeRules).calculate()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), FitDataSnapshot(UserProfileEntity(), emptyList(), emptyMap(), emptyList(), null, 0, 0, 0))

    init {
        // The weather fetch starts at construction and is cancelled along with viewModelScope when
        // the ViewModel is cleared.
        viewModelScope.launch {
            fetchWeather()
        }
    }
}
