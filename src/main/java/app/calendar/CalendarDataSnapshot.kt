/*
 * Holds one immutable view of calendar state: the selected month and day, lookups by id and by
 * day, that day's logs, cooldown items and stats.
 */
package app.calendar

import com.dallavia.app.domain.model.WardrobeStats
import java.time.YearMonth

data class CalendarDataSnapshot(
    val selectedMonth: YearMonth,
    val selectedEpochDay: Long,
    val allItems: List<Any>,
    val itemsById: Map<String, Any>,
    val outfitsById: Map<String, Any>,
    val logsByDay: Map<Long, List<Any>>,
    val selectedDayLogs: List<Any>,
    val cooldownItems: List<Any>,
    val stats: WardrobeStats
)
