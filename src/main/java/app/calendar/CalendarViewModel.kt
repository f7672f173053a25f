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
import com.dallavia.app.domain.model.WardrobeStats
import app.lookbook.LookbookDates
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
    private val monthState = MutableStateFlow(YearMonth.now())
    private val selectedDayState = MutableStateFlow(LookbookDates.todayEpochDay())
    private val refreshTrigger = MutableStateFlow(null as Long?)
    val refreshFlow: StateFlow<Long?> = refreshTrigger.asStateFlow()
    val eventsFlow: StateFlow<Any?> = calendarRepository.events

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
            month = YearMonth.now(),
            selectedDay = LookbookDates.todayEpochDay(),
            closetItems = emptyList(),
            itemLookup = emptyMap(),
            outfitLookup = emptyMap(),
            logsByDay = emptyMap(),
            todaysLogs = emptyList(),
            upcomingUnlocks = emptyList(),
            wardrobeStats = WardrobeStats()
        ))
}
