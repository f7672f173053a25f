/*
 * Holds one immutable view of calendar state: the selected month and day, lookups by id and by
 * day, that day's logs, cooldown items and stats.
 */
package app.calendar

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.WearLogEntity
import com.dallavia.app.domain.model.CooldownStatus
import com.dallavia.app.domain.model.WardrobeStats
import java.time.YearMonth

data class CalendarDataSnapshot(
    val selectedMonth: YearMonth,
    val selectedEpochDay: Long,
    val allItems: List<ClothingItemEntity>,
    val itemsById: Map<String, ClothingItemEntity>,
    val outfitsById: Map<String, OutfitEntity>,
    val logsByDay: Map<Long, List<WearLogEntity>>,
    val selectedDayLogs: List<WearLogEntity>,
    val cooldownItems: List<CooldownStatus>,
    val stats: WardrobeStats
)
