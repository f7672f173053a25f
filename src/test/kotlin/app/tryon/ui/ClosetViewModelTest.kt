package app.tryon.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.analysis.ClothingProcessor
import app.analysis.CutoutPipeline
import app.imagecache.ImageStorage
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.DallaViaDatabase
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClosetViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: DallaViaDatabase
    private lateinit var vm: ClosetViewModel

    private fun item(id: String, category: String, name: String, status: String = "CLEAN", image: String = "") = ClothingItemEntity(
        id = id, originalImagePath = image, cutoutImagePath = image, name = name, category = category, subCategory = "",
        primaryColor = "Navy", secondaryColors = emptyList(), colorHex = "#1F2A44", pattern = "Solid",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
        availabilityStatus = status,
    )

    /** Runs the main looper until [done] holds (view model work resumes there after Room's threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver())
            .allowMainThreadQueries().build()
        val storage = ImageStorage(context)
        val intake = WardrobeIntakeProcessor(db.clothingItemDao(), CutoutPipeline(storage) { CutoutPipeline.createSegmenter() }, storage, ClothingProcessor(context, storage))
        val profiles = ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, ClothingProcessor(context, storage))
        vm = ClosetViewModel(intake, profiles, null)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun searchAndCategoryFilterTheCloset() {
        runBlocking {
            db.clothingItemDao().upsertAll(listOf(item("a", "TOP", "Navy Oxford Shirt"), item("b", "BOTTOM", "Navy Chinos"), item("c", "TOP", "White Tee")))
        }
        vm.viewModelScope.launch { vm.filteredItems.collect {} }
        waitUntil { vm.filteredItems.value.size == 3 }

        vm.setCategoryFilter("TOP")
        vm.setSearchQuery("navy")

        waitUntil { vm.filteredItems.value.map { it.id } == listOf("a") }
        assertEquals("TOP", vm.filterState.value.selectedCategory)
    }

    @Test
    fun laundryToggleBulkMarkAndWashAll() {
        runBlocking { db.clothingItemDao().upsertAll(listOf(item("a", "TOP", "Tee"), item("b", "BOTTOM", "Jeans"), item("c", "TOP", "Polo"))) }
        val dao = db.clothingItemDao()
        fun status(id: String) = runBlocking { dao.getById(id)!!.availabilityStatus }

        vm.toggleLaundryStatus(item("a", "TOP", "Tee"))
        waitUntil { status("a") == "IN_LAUNDRY" }
        vm.toggleAvailability(item("a", "TOP", "Tee", status = "IN_LAUNDRY"))
        waitUntil { status("a") == "CLEAN" }

        vm.updateAvailability(setOf("b", "c"), "IN_LAUNDRY")
        waitUntil { status("b") == "IN_LAUNDRY" && status("c") == "IN_LAUNDRY" }
        vm.washAllLaundry()
        waitUntil { listOf("a", "b", "c").all { status(it) == "CLEAN" } }
    }

    @Test
    fun deletingAGarmentRemovesItsPhotoAndRowThenCallsBack() {
        val photo = File(context.filesDir, "garment_a.jpg").apply { writeText("jpeg") }
        runBlocking { db.clothingItemDao().upsertAll(listOf(item("a", "TOP", "Tee", image = photo.path), item("b", "TOP", "Polo"))) }
        var deleted = false

        vm.deleteItem(item("a", "TOP", "Tee", image = photo.path)) { deleted = true }

        waitUntil { deleted }
        assertFalse(photo.exists())
        runBlocking {
            assertNull(db.clothingItemDao().getById("a"))
            assertEquals(listOf("b"), db.clothingItemDao().getAll().map { it.id })
        }
    }

    @Test
    fun useOriginalPhotoAsCutoutReportsTheSwitch() {
        val original = item("a", "TOP", "Tee", image = "/photos/a_orig.jpg").copy(cutoutImagePath = "/photos/a_cut.webp")
        runBlocking { db.clothingItemDao().upsertAll(listOf(original)) }

        vm.useOriginalCutout(original)

        waitUntil { vm.statusMessage.value != null }
        assertEquals("Using original photo as card cutout.", vm.statusMessageView.value)
        assertEquals("/photos/a_orig.jpg", runBlocking { db.clothingItemDao().getById("a")!!.cutoutImagePath })
    }
}
