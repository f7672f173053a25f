/*
 * Builds the calendar screen's snapshot for one month and selected day from the closet items, wear
 * logs, outfits and cooldown rules. Logs are grouped by epoch day, cooldown statuses come from the
 * view model's filter engine, and the summary counts are gathered into WardrobeStats. Every value
 * is derived fresh on each call, and nothing is kept between calls.
 */
package app.calendar

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.WearLogEntity
import com.dallavia.app.domain.model.WardrobeStats
import app.lookbook.DateUtils as LookbookDates

fun computeMonthStats(
    month: java.time.YearMonth,
    selectedDay: Long,
    items: List<ClothingItemEntity>,
    logs: List<WearLogEntity>,
    outfits: List<OutfitEntity>,
    rules: List<CooldownRuleEntity>,
    viewModel: CalendarViewModel
): CalendarDataSnapshot {
    // Groups logs by epoch day, keeping the input order within each day, so any day can be looked
    // up directly.
    val logsByDay = mutableMapOf<Long, MutableList<WearLogEntity>>()
    logs.forEach { l ->
        logsByDay.getOrPut(l.dateEpochDay) { mutableListOf() }.add(l)
    }

    val statuses = viewModel.filterEngine.cooldownStatuses(items, rules)
    // Keeps items that are clean but not yet eligible, ordered by CooldownComparator.
    val unlocksList = statuses.filter { it.isClean && !it.isEligible }
        .sortedWith(CooldownComparator())

    val itemLookup = items.associateBy { it.id }
    val outfitLookup = outfits.associateBy { it.id }
    // A selected day with no logs yields an empty list rather than null.
    val todaysLogs = logsByDay[selectedDay] ?: emptyList()

    // Statuses are computed again here through the repository's filter engine, and only their
    // unlocksTomorrow flags are used below.
    val rotations = viewModel.calendarRepository.filterEngine.cooldownStatuses(items, rules)
    // Counts every item, whatever its status.
    val availabilityToday = items.size
    val cleanToday = items.count { it.availabilityStatus == "CLEAN" }
    val laundryToday = items.count { it.availabilityStatus == "IN_LAUNDRY" }

    val activeDays = logs.map { it.dateEpochDay }
    val today = LookbookDates.todayEpochDay()

    // Consecutive logged days, counted back from today (or from yesterday if today has no log)
    var streak = 0
    var cursor = today
    if (activeDays.isNotEmpty()) {
        val daySet = activeDays.toSet()
        // Example: with logs for yesterday, two days ago and four days ago but none today, the
        // cursor steps back to yesterday, the streak counts 2, and it stops at the missing day
        // three days back.
        if (!daySet.contains(cursor)) cursor -= 1
        while (daySet.contains(cursor)) {
            streak++
            cursor -= 1
        }
    }

    // This is null when nothing has been worn, and on a tie the first item in list order wins.
    val mostWorn = items.filter { it.wearCount > 0 }.maxByOrNull { it.wearCount }
    val neverWorn = items.count { it.wearCount == 0 }

    val unlockCount = rotations.count { it.unlocksTomorrow }

    val stats = WardrobeStats(
        totalItems = availabilityToday,
        cleanItemsCount = cleanToday,
        laundryCount = laundryToday,
        currentStreakDays = streak,
        mostWornItem = mostWorn,
        neverWornCount = neverWorn,
        unlocksTomorrowCount = unlockCount
    )

    val upcoming = unlocksList

    return CalendarDataSnapshot(
        selectedMonth = month,
        selectedEpochDay = selectedDay,
        allItems = items,
        itemsById = itemLookup,
        outfitsById = outfitLookup,
        logsByDay = logsByDay,
        selectedDayLogs = todaysLogs,
        cooldownItems = upcoming,
        stats = stats
    )
}
