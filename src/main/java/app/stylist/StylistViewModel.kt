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
import app.stylist.FitUiState as OutfitUiState

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import android.content.Context
import android.net.Uri

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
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
    val weatherRepository: WeatherRepository,
    val filterEngine: FilterEngine,
    val imageStorage: ImageStorage,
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
     * The action classes of this screen write the UI state through this flow, the screens read it.
     */
    val uiState: MutableStateFlow<OutfitUiState> = _uiState
    val uiStateFlow: StateFlow<OutfitUiState> = _uiState.asStateFlow()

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

    suspend fun fetchWeather() = FetchWeatherCoroutine(this)()

    fun refreshWeather() {
        viewModelScope.launch { fetchWeather() }
    }

    fun selectOccasion(occasion: String) {
        _uiState.value = _uiState.value.copy(selectedOccasion = occasion)
    }

    fun setCustomPrompt(prompt: String) {
        _uiState.value = _uiState.value.copy(customPrompt = prompt)
    }

    fun toggleIncludeCooldown() {
        _uiState.value = _uiState.value.copy(includeCooldownItems = !_uiState.value.includeCooldownItems)
    }

    suspend fun generateOutfits(state: OutfitUiState) = GenerateOutfitsCoroutine(viewModelScope, this, state)()

    /** Starts a generation from the current state unless one is already running. */
    fun generateOutfit() {
        val state = _uiState.value
        if (state.isGeneratingOutfits) return
        viewModelScope.launch { generateOutfits(state) }
    }

    fun swapItemInOutfit(outfitId: String, oldItemId: String, newItemId: String) {
        viewModelScope.launch { SyncItemCoroutine(this@StylistViewModel, outfitId, oldItemId, newItemId)() }
    }

    fun togglePin(outfit: OutfitEntity) {
        viewModelScope.launch { TogglePinnedAction(this@StylistViewModel, outfit)() }
    }

    suspend fun logOutfitWorn(outfit: OutfitEntity, onLogged: () -> Unit) = LogOutfitWornAction(this, outfit, onLogged)()

    suspend fun shareOutfit(context: Context, outfit: OutfitEntity, items: ArrayList<ClothingItemEntity>) =
        ShareOutfitCoroutine(viewModelScope, context, this, outfit, items)()

    /**
     * Stores a picked try-on photo for the outfit and hands its stored path to [onSaved]; a failure
     * lands in the UI error instead.
     */
    fun saveTryOnImage(outfitId: String, uri: Uri, onSaved: (String) -> Unit = {}) {
        viewModelScope.launch { SaveImageCoroutine(this, this@StylistViewModel, outfitId, uri)()?.let(onSaved) }
    }

    fun openFullscreenTryOn(path: String) {
        _uiState.value = _uiState.value.copy(fullscreenTryOnPath = path)
    }

    fun closeFullscreenTryOn() {
        _uiState.value = _uiState.value.copy(fullscreenTryOnPath = null)
    }

    fun dismissError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
