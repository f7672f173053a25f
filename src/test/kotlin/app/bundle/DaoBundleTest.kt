/*
 * Checks that DaoBundle.savePackingPlan drops item ids that are not in the clothing table. It
 * works on an in-memory Room database holding two items.
 */
package app.bundle

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.remote.gemini.TripDayPlanDto
import com.dallavia.app.data.remote.gemini.TripPackingResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoBundleTest {
    /**
     * Builds a minimal valid item; only the id matters to this test.
     */
    private fun item(id: String) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = id, category = "TOP", subCategory = "",
        primaryColor = "Navy", secondaryColors = emptyList(), colorHex = "#141E5B", pattern = "Solid",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    @Test
    fun packingPlanKeepsOnlyItemsStillInTheCloset() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        // In-memory, so each run starts from an empty schema and nothing persists after close.
        val db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
        db.clothingItemDao().upsertAll(listOf(item("tee-1"), item("jeans-2")))
        // The bundle's DAOs are assigned after construction, so all five must be set before any
        // save call.
        val bundle = DaoBundle().apply {
            mirrorCheckDao = db.mirrorCheckDao(); packingPlanDao = db.packingPlanDao(); hairstyleCheckDao = db.hairstyleCheckDao()
            clothingItemDao = db.clothingItemDao(); userProfileDao = db.userProfileDao()
        }
        // "ghost-9" appears in both the packing list and the day-1 schedule, so filtering has to
        // apply to both.
        val reply = TripPackingResponse(
            packingItemIds = listOf("tee-1", "ghost-9", "jeans-2"),
            daySchedule = listOf(TripDayPlanDto(dayNumber = 1, itemIds = listOf("ghost-9", "tee-1"))),
        )

        val saved = bundle.savePackingPlan("Lisbon", 1, "18C", listOf("Sightseeing"), reply)

        val stored = db.packingPlanDao().getById(saved.id)!!
        // The surviving ids keep their reply order: tee-1 before jeans-2.
        assertEquals(listOf("tee-1", "jeans-2"), stored.packingItemIds)
        assertTrue(stored.dayScheduleJson.contains("\"tee-1\"") && !stored.dayScheduleJson.contains("ghost-9"))
        db.close()
    }
}
