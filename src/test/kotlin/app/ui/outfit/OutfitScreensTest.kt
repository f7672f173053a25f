package app.ui.outfit

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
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
import app.stylist.StylistViewModel
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.OutfitEntity
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.weather.OpenMeteoApiService
import com.dallavia.app.data.remote.weather.OpenMeteoGeocodingService
import com.dallavia.app.data.remote.weather.WeatherRepository
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.OpenMeteoStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OutfitScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val weatherStandIn = OpenMeteoStandIn()
    private lateinit var db: DallaViaDatabase

    private fun item(id: String, category: String, name: String) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = name, category = category, subCategory = "",
        primaryColor = "Black", secondaryColors = emptyList(), colorHex = "#171717", pattern = "Solid",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    private fun viewModel(): StylistViewModel {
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
        val processor = ClothingProcessor(context, storage)
        return StylistViewModel(
            OutfitManager(
                db.userProfileDao(), db.clothingItemDao(), db.cooldownRuleDao(), db.outfitDao(), db.wearLogDao(),
                weather, filterEngine, OfflineStylistEngine(), storage,
            ),
            WardrobeIntakeProcessor(db.clothingItemDao(), CutoutPipeline(storage) { Any() }, storage, processor),
            ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, processor),
            WearLogRepository(db.wearLogDao(), db.clothingItemDao(), filterEngine), weather, filterEngine, storage,
        )
    }

    @After
    fun tearDown() {
        db.close()
        weatherStandIn.stop()
    }

    @Test
    fun generateOnTheFitScreenShowsTheWeatherAndTheNewOutfits() {
        val vm = viewModel()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OutfitScreens.OutfitDetailScreen(vm, null, {}, {}, {}, {})
        }
        compose.waitUntil(10000) { compose.onAllNodesWithText("Pune", substring = true).fetchSemanticsNodes().isNotEmpty() }

        val list = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        list.performScrollToNode(hasText("Generate Outfits"))
        compose.onNodeWithText("Casual Hangout").performClick()
        compose.onNodeWithText("Generate Outfits").performClick()

        // Once outfits exist the button offers a shuffle, and the rows below list them.
        compose.waitUntil(10000) { compose.onAllNodesWithText("Shuffle New Outfits").fetchSemanticsNodes().isNotEmpty() }
        val stored = runBlocking { db.outfitDao().getAll() }
        assertTrue(stored.isNotEmpty() && stored.all { it.occasion == "Casual Hangout" })
        list.performScrollToNode(hasText("${stored.size} LOOKS FOR TODAY"))
        list.performScrollToNode(hasText(stored.first().title.uppercase()))
    }

    @Test
    fun tappingAPieceOffersCleanSameCategoryItemsAndSwapsIt() {
        val vm = viewModel()
        runBlocking {
            db.outfitDao().upsert(OutfitEntity(id = "o1", title = "Campus Basics", occasion = "College Daily", itemIds = listOf("jeans", "tee"), stylingNotes = "", bodyAndSkinMatchReason = ""))
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OutfitScreens.OutfitDetailScreen(vm, "o1", {}, {}, {}, {})
        }
        val list = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        compose.waitUntil(10000) { compose.onAllNodesWithText("Shuffle New Outfits").fetchSemanticsNodes().isNotEmpty() }
        list.performScrollToNode(hasText("White Tee"))
        compose.onNodeWithText("White Tee").performClick()

        // Only the other clean top is offered; the bottom and the shoes are not.
        compose.onNodeWithText("SWAP WHITE TEE").assertExists()
        compose.onNodeWithText("Sneakers").assertDoesNotExist()
        compose.onNodeWithText("Navy Polo").performSemanticsAction(SemanticsActions.OnClick)

        val end = System.currentTimeMillis() + 10000
        while (runBlocking { db.outfitDao().getById("o1")!!.itemIds } != listOf("jeans", "polo") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("jeans", "polo"), runBlocking { db.outfitDao().getById("o1")!!.itemIds })
    }
}
