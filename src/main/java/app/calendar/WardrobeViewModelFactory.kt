/*
 * Builds the calendar view model from the wear log, wardrobe intake, outfit, profile and filter
 * collaborators it is given.
 */
package app.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.color.FilterEngine
import app.outfit2.OutfitManager
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import app.outfit2.WearLogRepository

class WardrobeViewModelFactory(
    private val calendarRepository: WearLogRepository,
    private val closetRepository: WardrobeIntakeProcessor,
    private val stylistRepository: OutfitManager,
    private val profileRepository: ProfileRepository,
    private val filterEngine: FilterEngine
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: every request yields a new CalendarViewModel with the same five
     * dependencies, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CalendarViewModel(
            calendarRepository,
            closetRepository,
            stylistRepository,
            profileRepository,
            filterEngine
        ) as T
}
