/*
 * Records a day's outfit as a wear-log row, then stamps each worn clothing item with a wear time
 * for that day. selectedDate starts null and is exposed read-only.
 */
package app.outfit2

import app.color.FilterEngine
import app.lookbook.DateUtils
import com.dallavia.app.data.local.db.ClothingItemDao
import com.dallavia.app.data.local.db.WearLogDao
import com.dallavia.app.data.local.db.WearLogEntity
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WearLogRepository(
    private val wearLogDao: WearLogDao,
    private val clothingItemDao: ClothingItemDao,
    private val filterEngine: FilterEngine,
) {
    private val _selectedDate = MutableStateFlow<Long?>(null)
    val selectedDate: StateFlow<Long?> = _selectedDate.asStateFlow()

    suspend fun logWear(
        epochDay: Long,
        itemIds: List<String?>,
        notes: String,
    ) {
        val wornItemIds = itemIds.filterNotNull()
        // Null ids are dropped first. If none remain, nothing is written to either table.
        if (wornItemIds.isEmpty()) return
        val wearLog = WearLogEntity(id = UUID.randomUUID().toString(), date = epochDay, null, wornItems = wornItemIds, notes = notes, null, null)
        wearLogDao.upsert(wearLog)
        // Today's wear is stamped with the current time, other days at local noon.
        val timestampMs = if (epochDay == DateUtils.todayEpochDay()) System.currentTimeMillis() else LocalDate.ofEpochDay(epochDay).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // This runs after the upsert, so items are marked only once the log row has been written.
        // The timestamp for any day other than today uses the system default time zone.
        clothingItemDao.markItemsWornOnDate(wornItemIds, timestampMs)
    }
}
