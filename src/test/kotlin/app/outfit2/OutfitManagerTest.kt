/*
 * Runs OutfitManager.generateOutfits against an in-memory Room database and a WeatherRepository
 * whose Retrofit services use the base URL returned by standIn.start(). setUp seeds one profile
 * with manual coordinates and GPS preference off, the default cooldown rules, and a seven-item
 * closet in which one top was worn two days ago and one bottom is in the laundry. The tests check
 * three things. Outfits use only clean items out of cooldown, with one top and one bottom each.
 * Too few such items raise an IllegalStateException that mentions cooldown, and nothing is saved.
 * includeCooldownItems lets the worn top back in while laundry stays out.
 */
package app.outfit2

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.color.FilterEngine
import app.color.OfflineStylistEngine
import app.imagecache.ImageStorage
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.weather.OpenMeteoApiService
import com.dallavia.app.data.remote.weather.OpenMeteoGeocodingService
import com.dallavia.app.data.remote.weather.WeatherRepository
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.OpenMeteoStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OutfitManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val standIn = OpenMeteoStandIn()
    private lateinit var db: DallaViaDatabase
    private lateinit var manager: OutfitManager

    /**
     * Builds a closet row with empty image paths. wornDaysAgo becomes lastWornTimestamp as now
     * minus whole days in ms, so 2 gives now minus 172,800,000. Null leaves the item never worn.
     */
    private fun item(id: String, category: String, color: String, hex: String, status: String = "CLEAN", wornDaysAgo: Long? = null) =
        ClothingItemEntity(
            id = id, originalImagePath = "", cutoutImagePath = "", name = id, category = category, subCategory = category.lowercase(),
            primaryColor = color, secondaryColors = emptyList(), colorHex = hex, pattern = "Solid", fabricWeight = "ALL_SEASON",
            formality = "COLLEGE_DAILY", fit = "Regular", styleTags = emptyList(), availabilityStatus = status,
            lastWornTimestamp = wornDaysAgo?.let { System.currentTimeMillis() - it * 24 * 60 * 60 * 1000L },
        )

    @Before
    fun setUp() = runBlocking {
        // ignoreUnknownKeys lets responses carry fields that the weather types do not declare.
        val retrofit = Retrofit.Builder().baseUrl(standIn.start())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
        db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
        db.userProfileDao().upsert(UserProfileEntity(bestColors = listOf("Navy"), manualLat = 18.52, manualLon = 73.86, preferGpsForWeather = false))
        db.cooldownRuleDao().upsertAll(CooldownRuleEntity.defaultRules())
        db.clothingItemDao().upsertAll(
            listOf(
                item("navy-tee", "TOP", "Navy", "#1D3256"),
                item("white-shirt", "TOP", "White", "#F4F4F5"),
                item("red-tee", "TOP", "Red", "#C82829", wornDaysAgo = 2), // TOP cooldown is 7 days
                item("khaki-chinos", "BOTTOM", "Khaki", "#B59D72"),
                item("black-jeans", "BOTTOM", "Black", "#171717"),
                item("grey-joggers", "BOTTOM", "Grey", "#7C828D", status = "IN_LAUNDRY"),
                item("white-sneakers", "FOOTWEAR", "White", "#F4F4F5"),
            )
        )
        val weather = WeatherRepository(
            context, retrofit.create(OpenMeteoApiService::class.java), retrofit.create(OpenMeteoGeocodingService::class.java),
            db.weatherCacheDao(), db.userProfileDao(), LocationServices.getFusedLocationProviderClient(context),
        )
        manager = OutfitManager(
            db.userProfileDao(), db.clothingItemDao(), db.cooldownRuleDao(), db.outfitDao(), db.wearLogDao(),
            weather, FilterEngine(), OfflineStylistEngine(), ImageStorage(context),
        )
    }

    @After
    fun tearDown() {
        // Runs after each test, so every test starts from a fresh in-memory database and a freshly
        // started server.
        db.close()
        standIn.stop()
    }

    @Test
    fun outfitsUseOnlyCleanClosetItemsOutOfCooldown() = runBlocking {
        val outfits = manager.generateOutfits("College Daily", null, includeCooldownItems = false, requestedOutfitCount = 3)
        assertEquals(3, outfits.size)
        // This is the closet minus red-tee, worn inside its cooldown, and grey-joggers, in the
        // laundry. Two tops and two bottoms remain, so at most four top/bottom pairs exist for the
        // three outfits.
        val allowed = setOf("navy-tee", "white-shirt", "khaki-chinos", "black-jeans", "white-sneakers")
        for (outfit in outfits) {
            assertTrue(outfit.itemIds.toString(), allowed.containsAll(outfit.itemIds))
            assertEquals(1, outfit.itemIds.count { it.endsWith("tee") || it.endsWith("shirt") })
            assertEquals(1, outfit.itemIds.count { it == "khaki-chinos" || it == "black-jeans" })
        }
        // Three different item sets show that no outfit repeats another.
        assertEquals(3, outfits.map { it.itemIds.toSet() }.distinct().size)
        // Every returned outfit was saved, and nothing else was.
        assertEquals(outfits.map { it.id }.toSet(), db.outfitDao().getAll().map { it.id }.toSet())
    }

    @Test
    fun tooFewItemsOutOfCooldownAsksForIncludeCooldown() = runBlocking {
        // Sends both clean tops to the laundry and marks both remaining clean bottoms worn now.
        // That leaves red-tee, on cooldown, as the only top, and no bottom outside cooldown.
        db.clothingItemDao().updateAvailabilityForIds(listOf("navy-tee", "white-shirt"), "IN_LAUNDRY")
        db.clothingItemDao().markItemsWorn(listOf("khaki-chinos", "black-jeans"), System.currentTimeMillis())
        // runCatching captures the failure so its type, its message and the empty outfit table can
        // all be checked.
        val error = runCatching {
            manager.generateOutfits("College Daily", null, includeCooldownItems = false, requestedOutfitCount = 3)
        }.exceptionOrNull()
        assertTrue(error is IllegalStateException && "cooldown" in error.message!!)
        assertTrue(db.outfitDao().getAll().isEmpty())
    }

    @Test
    fun includeCooldownLetsCleanItemsOnCooldownBackIn() = runBlocking {
        // With red-tee eligible there are three tops and two bottoms, so six pairs; six distinct
        // outfits are only possible if red-tee is used.
        val outfits = manager.generateOutfits("College Daily", null, includeCooldownItems = true, requestedOutfitCount = 6)
        val used = outfits.flatMap { it.itemIds }.toSet()
        assertTrue(used.toString(), "red-tee" in used)
        assertFalse("grey-joggers" in used)
    }
}
