/*
 * Checks WearLogRepository.logWear against an in-memory database holding three closet items. The
 * null slot in the item list is left out of the stored log. Each logged item's wearCount rises to
 * one and its lastWornTimestamp falls on the logged day in the system time zone. An item not in
 * the log keeps no timestamp. The day is three days back, so the timestamp has to come from the
 * logged day and not from the current time.
 */
package app.outfit2

import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.color.FilterEngine
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.DallaViaDatabase
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WearLogRepositoryTest {
    private fun item(id: String, category: String) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = id, category = category, subCategory = "",
        primaryColor = "Black", secondaryColors = emptyList(), colorHex = "#171717", pattern = "SOLID",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    @Test
    fun loggedWearMarksItsItemsWornOnThatDay() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), DallaViaDatabase::class.java)
            .setDriver(AndroidSQLiteDriver()).build()
        val items = db.clothingItemDao()
        items.upsertAll(listOf(item("tee", "TOP"), item("jeans", "BOTTOM"), item("cap", "ACCESSORY")))
        val repo = WearLogRepository(db.wearLogDao(), items, FilterEngine())
        // A day count since the epoch, the unit that both logWear and getForDay take.
        val day = LocalDate.now().minusDays(3).toEpochDay()

        repo.logWear(day, listOf("tee", null, "jeans"), "College Daily")

        val log = db.wearLogDao().getForDay(day).single()
        assertEquals(listOf("tee", "jeans"), log.itemIds)
        assertEquals("College Daily", log.occasion)
        for (id in listOf("tee", "jeans")) {
            val worn = items.getById(id)!!
            assertEquals(1, worn.wearCount)
            // Converts the stored millis back to a local date in the default zone, so any time
            // within the logged day passes.
            assertEquals(day, Instant.ofEpochMilli(worn.lastWornTimestamp!!).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay())
        }
        assertNull(items.getById("cap")!!.lastWornTimestamp)
        db.close()
    }
}
