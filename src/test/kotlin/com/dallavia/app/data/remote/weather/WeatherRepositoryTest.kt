/*
 * Tests WeatherRepository against an OpenMeteoStandIn server and an in-memory Room database seeded
 * with a Pune profile that prefers its manual location. newRepo wires both Retrofit services to
 * the server's base URL, so a test can rebuild the repository around a different location client,
 * as the GPS test does. standIn.requestCount shows whether a call reached the network. The cache
 * tests seed rows of chosen ages: 30 minutes is served as is, while 3 hours triggers a request.
 */
package com.dallavia.app.data.remote.weather

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.local.db.WeatherCacheEntity
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.DeviceLocationStandIn
import stubs.OpenMeteoStandIn
import android.Manifest
import android.app.Application
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeatherRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own server and
     * requestCount starts at zero.
     */
    private val standIn = OpenMeteoStandIn()
    private lateinit var db: DallaViaDatabase
    private lateinit var repo: WeatherRepository
    private lateinit var newRepo: (com.google.android.gms.location.FusedLocationProviderClient) -> WeatherRepository

    @Before
    fun setUp() = runBlocking {
        val baseUrl = standIn.start()
        // Each call builds a fresh Retrofit. ignoreUnknownKeys lets responses carry fields the
        // models lack without failing to decode.
        fun retrofit() = Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
        // Manual coordinates with GPS off; the fresh-fetch test expects exactly this city and
        // latitude back in the stored row.
        db.userProfileDao().upsert(UserProfileEntity(manualCityName = "Pune", manualLat = 18.52, manualLon = 73.86, preferGpsForWeather = false))
        newRepo = { client ->
            WeatherRepository(
                context,
                retrofit().create(OpenMeteoApiService::class.java),
                retrofit().create(OpenMeteoGeocodingService::class.java),
                db.weatherCacheDao(),
                db.userProfileDao(),
                client,
            )
        }
        // Play services' own fused client; with preferGpsForWeather false, the tests that use it
        // expect the manual position.
        repo = newRepo(LocationServices.getFusedLocationProviderClient(context))
    }

    @After
    fun tearDown() {
        db.close()
        standIn.stop()
    }

    /**
     * A city and coordinates unlike the seeded profile, so a test can tell a cached row from a
     * fresh fetch; fetchedAtMillis is now minus the given age.
     */
    private fun cachedRow(ageMillis: Long) = WeatherCacheEntity(
        cityName = "Old Town", latitude = 1.0, longitude = 2.0, currentTempC = 10.0, highTempC = 12.0, lowTempC = 8.0,
        humidityPercent = 50, precipProbabilityPercent = 5, weatherCode = 0, conditionLabel = "Clear Sky",
        fetchedAtMillis = System.currentTimeMillis() - ageMillis,
    )

    @Test
    fun freshFetchStoresAndReturnsLabelledRow() = runBlocking {
        val row = repo.getFreshOrCachedWeather()!!
        assertEquals(1, standIn.requestCount.get())
        assertEquals("Pune", row.cityName)
        assertEquals(18.52, row.latitude, 0.0)
        // The stored label must be what wmoCodeToLabel gives for the stored code, and the row in
        // the cache must equal the one returned.
        assertEquals(WeatherRepository.wmoCodeToLabel(row.weatherCode), row.conditionLabel)
        assertTrue(row.lowTempC <= row.highTempC)
        assertEquals(row, db.weatherCacheDao().getWeather())
    }

    @Test
    fun devicePositionIsUsedWhenProfilePrefersGps() = runBlocking {
        db.userProfileDao().upsert(db.userProfileDao().getProfile()!!.copy(preferGpsForWeather = true))
        // Grants coarse location under Robolectric. With GPS preferred, the row must then carry
        // the device position 59.91, 10.75 rather than Pune's.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val row = newRepo(DeviceLocationStandIn(59.91 to 10.75)).getFreshOrCachedWeather()!!
        assertEquals(59.91, row.latitude, 0.0)
        assertEquals(10.75, row.longitude, 0.0)
    }

    @Test
    fun rowUnderTwoHoursOldIsReturnedWithoutRequest() = runBlocking {
        val recent = cachedRow(ageMillis = 30 * 60 * 1000L)
        db.weatherCacheDao().upsert(recent)
        assertEquals(recent, repo.getFreshOrCachedWeather())
        assertEquals(0, standIn.requestCount.get())
    }

    @Test
    fun failedRequestReturnsPreviousCache() = runBlocking {
        // Three hours old: one request is made and fails, then the stale row is returned and stays
        // in the cache unchanged.
        val stale = cachedRow(ageMillis = 3 * 60 * 60 * 1000L)
        db.weatherCacheDao().upsert(stale)
        standIn.failRequests = true
        assertEquals(stale, repo.getFreshOrCachedWeather())
        assertEquals(1, standIn.requestCount.get())
        assertEquals(stale, db.weatherCacheDao().getWeather())
    }

    @Test
    fun oneCharacterCitySearchMakesNoRequest() = runBlocking {
        // A query of one letter between spaces must return nothing without a request; "par" then
        // gives two results joined as name, region and country.
        assertTrue(repo.searchCities(" p ").isEmpty())
        assertEquals(0, standIn.requestCount.get())
        assertEquals(listOf("Paris, Île-de-France, France", "Paris, Texas, United States"), repo.searchCities("par").map { it.displayName() })
    }

    @Test
    fun destinationSummaryCoversTheTripDays() = runBlocking {
        val summary = repo.fetchDestinationForecastSummary("Manali", days = 5)!!
        assertTrue(summary, summary.startsWith("Manali, Himachal Pradesh, India: "))
        // The summary must end with a low–high temperature range, where either value may be
        // negative, and a highest rain chance; an unknown place gives null.
        assertTrue(summary, Regex("-?\\d+°C–-?\\d+°C, up to \\d+% rain chance$").containsMatchIn(summary))
        assertEquals(null, repo.fetchDestinationForecastSummary("Atlantis", days = 3))
    }
}
