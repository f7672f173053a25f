package app.stylist

import android.content.Context
import android.os.Looper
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
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.weather.OpenMeteoApiService
import com.dallavia.app.data.remote.weather.OpenMeteoGeocodingService
import com.dallavia.app.data.remote.weather.WeatherRepository
import com.google.android.gms.location.LocationServices
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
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
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.OpenMeteoStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StylistViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val weatherStandIn = OpenMeteoStandIn()
    private lateinit var db: DallaViaDatabase
    private lateinit var wearLogs: WearLogRepository
    private lateinit var vm: StylistViewModel

    private fun item(id: String, category: String, name: String) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = name, category = category, subCategory = "",
        primaryColor = "Black", secondaryColors = emptyList(), colorHex = "#171717", pattern = "Solid",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    private val outfit = OutfitEntity(
        id = "o1", title = "Campus Basics", occasion = "College Daily", itemIds = listOf("jeans", "tee"),
        stylingNotes = "", bodyAndSkinMatchReason = "",
    )

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Before
    fun setUp() {
        val baseUrl = weatherStandIn.start()
        fun retrofit() = Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver())
            .allowMainThreadQueries().build()
        runBlocking {
            db.userProfileDao().upsert(UserProfileEntity(manualCityName = "Pune", manualLat = 18.52, manualLon = 73.86, preferGpsForWeather = false))
            db.clothingItemDao().upsertAll(listOf(item("tee", "TOP", "White Tee"), item("polo", "TOP", "Navy Polo"), item("jeans", "BOTTOM", "Jeans"), item("shoes", "FOOTWEAR", "Sneakers")))
        }
        val storage = ImageStorage(context)
        val weather = WeatherRepository(
            context, retrofit().create(OpenMeteoApiService::class.java), retrofit().create(OpenMeteoGeocodingService::class.java),
            db.weatherCacheDao(), db.userProfileDao(), LocationServices.getFusedLocationProviderClient(context),
        )
        val filterEngine = FilterEngine()
        val outfits = OutfitManager(
            db.userProfileDao(), db.clothingItemDao(), db.cooldownRuleDao(), db.outfitDao(), db.wearLogDao(),
            weather, filterEngine, OfflineStylistEngine(), storage,
        )
        val processor = ClothingProcessor(context, storage)
        wearLogs = WearLogRepository(db.wearLogDao(), db.clothingItemDao(), filterEngine)
        vm = StylistViewModel(
            outfits,
            WardrobeIntakeProcessor(db.clothingItemDao(), CutoutPipeline(storage) { Any() }, storage, processor),
            ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, processor),
            wearLogs, weather, filterEngine, storage,
        )
    }

    @After
    fun tearDown() {
        db.close()
        weatherStandIn.stop()
    }

    @Test
    fun generatingOutfitsForAnOccasionStoresThem() {
        vm.selectOccasion("Casual Hangout")
        vm.generateOutfit()

        waitUntil { runBlocking { db.outfitDao().getAll() }.isNotEmpty() && !vm.uiState.value.isGeneratingOutfits }
        assertNull(vm.uiState.value.error)
        val stored = runBlocking { db.outfitDao().getAll() }
        assertTrue(stored.all { it.occasion == "Casual Hangout" && it.itemIds.isNotEmpty() })
    }

    @Test
    fun wearTodayLogsTheOutfitAndOffersTheTopForLaundry() {
        runBlocking { db.outfitDao().upsert(outfit) }
        // The snapshot is read by the action, so it needs a collector before the log.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { vm.snapshotState.collect {} }
        waitUntil { vm.snapshotState.value.itemsById.size == 4 }
        var navigated = false

        runBlocking { vm.logOutfitWorn(outfit) { navigated = true } }

        assertTrue(navigated)
        val today = LocalDate.now().toEpochDay()
        val log = runBlocking { db.wearLogDao().getForDay(today) }.single()
        assertEquals("o1", log.outfitId)
        assertEquals(1, runBlocking { db.clothingItemDao().getById("tee")!!.wearCount })
        val banner = wearLogs.pendingLaundryBanner.value!!
        assertEquals(listOf("tee"), banner.itemIds)
        assertEquals("Logged \"Campus Basics\" for today! Move White Tee to Laundry?", banner.message)
        collector.cancel()
    }

    @Test
    fun swappingAnItemReplacesItInTheOutfit() {
        runBlocking { db.outfitDao().upsert(outfit.copy(tryOnImagePath = "/missing/tryon.jpg")) }

        vm.swapItemInOutfit("o1", oldItemId = "tee", newItemId = "polo")

        waitUntil { runBlocking { db.outfitDao().getById("o1")!!.itemIds } == listOf("jeans", "polo") }
        assertNull(runBlocking { db.outfitDao().getById("o1")!!.tryOnImagePath })
    }

    @Test
    fun pinTogglesFromTheEntityFlag() {
        runBlocking { db.outfitDao().upsert(outfit) }

        vm.togglePin(outfit)
        waitUntil { runBlocking { db.outfitDao().getById("o1")!!.isPinned } }
        vm.togglePin(outfit.copy(isPinned = true))
        waitUntil { !runBlocking { db.outfitDao().getById("o1")!!.isPinned } }
        assertFalse(runBlocking { db.outfitDao().getById("o1")!!.isPinned })
    }

    @Test
    fun sharingAnOutfitRendersALookbookCardForTheChooser() {
        val items = arrayListOf(runBlocking { db.clothingItemDao().getById("tee")!! })

        runBlocking { vm.shareOutfit(context, outfit, items) }

        assertNull(vm.uiState.value.error)
        val chooser = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        assertEquals("Styled with Attire: Campus Basics", send.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }
}
