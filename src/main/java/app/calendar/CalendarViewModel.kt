/*
 * Holds the calendar screen's state by merging the chosen month and day with the database streams
 * of items, wear logs, outfits and cooldown rules. Any change in one of them recomputes a snapshot
 * through computeMonthStats. The view model passes itself to that function so it can reach the
 * filter engine and the repository.
 */
package app.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.WearLogEntity
import com.dallavia.app.domain.model.PendingLaundryBanner
import com.dallavia.app.domain.model.WardrobeStats
import app.lookbook.DateUtils as LookbookDates
import app.outfit2.WearLogRepository
import app.outfit2.WardrobeIntakeProcessor
import app.outfit2.ProfileRepository
import app.outfit2.OutfitManager
import app.color.FilterEngine
import java.time.YearMonth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CalendarViewModel(
    val calendarRepository: WearLogRepository,
    val closetRepository: WardrobeIntakeProcessor,
    stylistRepository: OutfitManager,
    profileRepository: ProfileRepository,
    val filterEngine: FilterEngine
) : ViewModel() {

    /**
     * Starts at the current month and today's epoch day, which matches the initial snapshot below.
     */
    val monthState = MutableStateFlow(YearMonth.now())
    val selectedDayState = MutableStateFlow(LookbookDates.todayEpochDay())
    val refreshTrigger = MutableStateFlow(null as String?)
    val refreshFlow: StateFlow<String?> = refreshTrigger.asStateFlow()
    val eventsFlow: MutableStateFlow<String?> = refreshTrigger
    val currentMonth: StateFlow<YearMonth> = monthState.asStateFlow()
    val selectedDay: MutableStateFlow<Long> = selectedDayState

    /** The banner the wear log repository posts after a wear, offering to move worn items to laundry. */
    val pendingLaundryBanner: MutableStateFlow<PendingLaundryBanner?> = calendarRepository.pendingLaundryBanner

    /**
     * Six flows use combine's array form, so each value is cast by its index, and the indexes must
     * follow the argument order. No snapshot is computed until every source has emitted once, and
     * the empty placeholder is shown until then. WhileSubscribed(5000) keeps the sources collected
     * for five seconds after the last collector leaves, so brief gaps such as configuration
     * changes do not restart the database queries.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<CalendarDataSnapshot> = combine(
        monthState,
        selectedDayState,
        closetRepository.clothingItemDao.observeAll(),
        calendarRepository.wearLogDao.observeAll(),
        stylistRepository.outfitDao.observeAll(),
        profileRepository.observeCooldownRules()
    ) { values ->
        computeMonthStats(
            values[0] as YearMonth,
            values[1] as Long,
            values[2] as List<ClothingItemEntity>,
            values[3] as List<WearLogEntity>,
            values[4] as List<OutfitEntity>,
            values[5] as List<CooldownRuleEntity>,
            this
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CalendarDataSnapshot(
            selectedMonth = YearMonth.now(),
            selectedEpochDay = LookbookDates.todayEpochDay(),
            allItems = emptyList(),
            itemsById = emptyMap(),
            outfitsById = emptyMap(),
            logsByDay = emptyMap(),
            selectedDayLogs = emptyList(),
            cooldownItems = emptyList(),
            stats = WardrobeStats()
        ))

    fun previousMonth() {
        monthState.value = monthState.value.minusMonths(1)
    }

    fun nextMonth() {
        monthState.value = monthState.value.plusMonths(1)
    }

    fun selectDay(epochDay: Long) {
        selectedDayState.value = epochDay
    }

    fun logWear(epochDay: Long, itemIds: List<String>, notes: String) {
        viewModelScope.launch { logWearCoroutine(this@CalendarViewModel, epochDay, itemIds, notes) }
    }

    fun deleteWearLog(wearId: String) {
        viewModelScope.launch { deleteWearCoroutine(this@CalendarViewModel, wearId) }
    }

    suspend fun moveBannerToLaundry(banner: PendingLaundryBanner) {
        moveBannerToLaundryCoroutine(this, banner)
    }

    /** Moves the banner's items to laundry; nothing happens when no banner is showing. */
    fun movePendingLaundryItems() {
        pendingLaundryBanner.value?.let { viewModelScope.launch { moveBannerToLaundry(it) } }
    }

    /** "Keep Clean": drops the banner and leaves the items as they are. */
    fun dismissPendingLaundry() {
        pendingLaundryBanner.value = null
    }

    fun moveWornToLaundry(itemIds: List<String>) {
        viewModelScope.launch { moveWornToLaundryCoroutine(this@CalendarViewModel, itemIds) }
    }

    fun clearStatusMessage() {
        refreshTrigger.value = null
    }
}
