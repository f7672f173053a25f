package app.calendar

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.analysis.ClothingProcessor
import app.analysis.CutoutPipeline
import app.color.FilterEngine
import app.color.OfflineStylistEngine
import app.imagecache.ImageStorage
import app.outfit2.OutfitManager
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import app.outfit2.WearLogRepository
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.remote.weather.OpenMeteoApiService
import com.dallavia.app.data.remote.weather.OpenMeteoGeocodingService
import com.dallavia.app.data.remote.weather.WeatherRepository
import com.dallavia.app.domain.model.PendingLaundryBanner
import com.google.android.gms.location.LocationServices
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalendarViewModelTest {
    private lateinit var db: DallaViaDatabase
    private lateinit var wearLogs: WearLogRepository
    private lateinit var vm: CalendarViewModel

    private fun item(id: String) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = id, category = "TOP", subCategory = "",
        primaryColor = "Black", secondaryColors = emptyList(), colorHex = "#171717", pattern = "SOLID",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
        val storage = ImageStorage(context)
        // The weather services are never called here; they point at a loopback address.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build()
        val weather = WeatherRepository(
            context, retrofit.create(OpenMeteoApiService::class.java), retrofit.create(OpenMeteoGeocodingService::class.java),
            db.weatherCacheDao(), db.userProfileDao(), LocationServices.getFusedLocationProviderClient(context),
        )
        val processor = ClothingProcessor(context, storage)
        val filterEngine = FilterEngine()
        wearLogs = WearLogRepository(db.wearLogDao(), db.clothingItemDao(), filterEngine)
        vm = WardrobeViewModelFactory(
            wearLogs,
            WardrobeIntakeProcessor(db.clothingItemDao(), CutoutPipeline(storage) { Any() }, storage, processor),
            OutfitManager(
                db.userProfileDao(), db.clothingItemDao(), db.cooldownRuleDao(), db.outfitDao(), db.wearLogDao(),
                weather, filterEngine, OfflineStylistEngine(), storage,
            ),
            ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, processor),
            filterEngine,
        ).create(CalendarViewModel::class.java)
        runBlocking { db.clothingItemDao().upsertAll(listOf(item("tee"), item("jeans"), item("cap"))) }
    }

    @After
    fun tearDown() {
        db.close()
        Dispatchers.resetMain()
    }

    private suspend fun awaitTrue(condition: suspend () -> Boolean) = withTimeout(5000) {
        while (!condition()) delay(20)
    }

    @Test
    fun monthGridMovesBetweenMonthsAndShowsTheSelectedDaysLogs() = runBlocking {
        val day = LocalDate.now().minusDays(2).toEpochDay()
        wearLogs.logWear(day, listOf("tee"), "CASUAL")
        vm.previousMonth()
        assertEquals(YearMonth.now().minusMonths(1), vm.currentMonth.value)
        vm.nextMonth()
        vm.selectDay(day)

        val snapshot = withTimeout(5000) { vm.uiState.first { it.selectedEpochDay == day && it.selectedDayLogs.isNotEmpty() } }

        assertEquals(YearMonth.now(), snapshot.selectedMonth)
        assertEquals(listOf("tee"), snapshot.selectedDayLogs.single().itemIds)
        assertTrue(day in snapshot.logsByDay.keys)
        assertEquals(3, snapshot.stats.totalItems)
    }

    @Test
    fun loggingAWearForADayStoresItAndPostsAConfirmation() = runBlocking {
        val day = LocalDate.of(2026, 12, 14).toEpochDay()

        vm.logWear(day, listOf("tee", "jeans"), "PARTY")
        awaitTrue { db.wearLogDao().getForDay(day).isNotEmpty() && vm.refreshFlow.value != null }

        assertEquals(listOf("tee", "jeans"), db.wearLogDao().getForDay(day).single().itemIds)
        assertEquals("Wear logged for ${LocalDate.ofEpochDay(day).format(app.lookbook.DateUtils.logDate)}.", vm.refreshFlow.value)
        vm.clearStatusMessage()
        assertNull(vm.refreshFlow.value)
    }

    @Test
    fun deletingAWearLogRemovesIt() = runBlocking {
        val day = LocalDate.now().toEpochDay()
        wearLogs.logWear(day, listOf("cap"), "CASUAL")
        val log = db.wearLogDao().getForDay(day).single()

        vm.deleteWearLog(log.id)
        awaitTrue { db.wearLogDao().getForDay(day).isEmpty() }
    }

    @Test
    fun laundryBannerMovesItsItemsToLaundryOrKeepsThemClean() = runBlocking {
        wearLogs.pendingLaundryBanner.value = PendingLaundryBanner(listOf("tee"), "Move tee to Laundry?")
        vm.dismissPendingLaundry()
        assertNull(vm.pendingLaundryBanner.value)
        assertEquals("CLEAN", db.clothingItemDao().getById("tee")!!.availabilityStatus)

        wearLogs.pendingLaundryBanner.value = PendingLaundryBanner(listOf("tee"), "Move tee to Laundry?")
        vm.movePendingLaundryItems()
        awaitTrue { db.clothingItemDao().getById("tee")!!.availabilityStatus == "IN_LAUNDRY" && vm.refreshFlow.value != null }
        assertNull(vm.pendingLaundryBanner.value)
        assertEquals("Moved worn item(s) to Laundry.", vm.refreshFlow.value)

        vm.moveWornToLaundry(listOf("jeans", "cap"))
        awaitTrue { db.clothingItemDao().getById("cap")!!.availabilityStatus == "IN_LAUNDRY" }
        assertEquals("IN_LAUNDRY", db.clothingItemDao().getById("jeans")!!.availabilityStatus)
        assertEquals("Moved worn items to Laundry.", vm.refreshFlow.value)
    }

    @Test
    fun streakCountsBackFromYesterdayWhenTodayHasNoLog() {
        val today = LocalDate.now().toEpochDay()
        fun log(id: String, day: Long) = com.dallavia.app.data.local.db.WearLogEntity(id, day, null, listOf("tee"), "CASUAL")
        val logs = listOf(log("a", today - 1), log("b", today - 2), log("c", today - 4))

        val snapshot = computeMonthStats(YearMonth.now(), today, listOf(item("tee")), logs, emptyList(), emptyList(), vm)

        assertEquals(2, snapshot.stats.currentStreakDays)
        assertTrue(snapshot.selectedDayLogs.isEmpty())
    }
}
