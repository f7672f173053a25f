/*
 * Records a day's outfit as a wear-log row, then stamps each worn clothing item with a wear time
 * for that day. pendingLaundryBanner holds the laundry prompt after a logged outfit (null when
 * none); events is its read-only view.
 */
package app.outfit2

import app.color.FilterEngine
import app.lookbook.DateUtils
import com.dallavia.app.data.local.db.ClothingItemDao
import com.dallavia.app.data.local.db.WearLogDao
import com.dallavia.app.data.local.db.WearLogEntity
import com.dallavia.app.domain.model.PendingLaundryBanner
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WearLogRepository(
    val wearLogDao: WearLogDao,
    private val clothingItemDao: ClothingItemDao,
    val filterEngine: FilterEngine,
) {
    val pendingLaundryBanner = MutableStateFlow<PendingLaundryBanner?>(null)
    val events: StateFlow<PendingLaundryBanner?> = pendingLaundryBanner.asStateFlow()

    suspend fun logWear(
        epochDay: Long,
        itemIds: List<String?>,
        notes: String,
    ) {
        val wornItemIds = itemIds.filterNotNull()
        // Null ids are dropped first. If none remain, nothing is written to either table.
        if (wornItemIds.isEmpty()) return
        val wearLog = WearLogEntity(id = UUID.randomUUID().toString(), dateEpochDay = epochDay, null, itemIds = wornItemIds, occasion = notes, null, null)
        wearLogDao.upsert(wearLog)
        // Today's wear is stamped with the current time, other days at local noon.
        val timestampMs = if (epochDay == DateUtils.todayEpochDay()) System.currentTimeMillis() else LocalDate.ofEpochDay(epochDay).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // This runs after the upsert, so items are marked only once the log row has been written.
        // The timestamp for any day other than today uses the system default time zone.
        clothingItemDao.markItemsWornOnDate(wornItemIds, timestampMs)
    }
}
