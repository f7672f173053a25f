/*
 * Drives SettingsViewModel directly over an in-memory database, a ProfileRepository and
 * ImageStorage, without composing any screen. Each action runs asynchronously and ends by setting
 * a status message. awaitStatus pumps the main looper, returns that message and clears it, so one
 * action's message is never read as the next one's. One test takes a backup, changes the profile,
 * a rule and the photo file, then restores and expects the earlier state. The other checks that
 * home coordinates are validated before being saved as the manual weather location, and that a
 * full reset clears them.
 */
package app.ui.outfit

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analysis.ClothingProcessor
import app.imagecache.ImageStorage
import app.outfit2.ProfileRepository
import app.security.ApiKeyStore
import app.ui.settings.SettingsViewModel
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.weather.OpenMeteoApiService
import com.dallavia.app.data.remote.weather.OpenMeteoGeocodingService
import com.dallavia.app.data.remote.weather.WeatherRepository
import com.google.android.gms.location.LocationServices
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsScreenMembersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
    private val storage = ImageStorage(context)
    private val repo = ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, ClothingProcessor(context, storage))
    // Nothing listens on this loopback port: a weather reload fails and keeps the (empty) cache.
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build()
    private val vm = SettingsViewModel(
        context, repo, ApiKeyStore(context),
        WeatherRepository(
            context, retrofit.create(OpenMeteoApiService::class.java), retrofit.create(OpenMeteoGeocodingService::class.java),
            db.weatherCacheDao(), db.userProfileDao(), LocationServices.getFusedLocationProviderClient(context),
        ),
        storage, null,
    )

    @After
    fun close() = db.close()

    /** Runs the main looper until the view model reports a status message, and returns it. */
    private fun awaitStatus(): String {
        // Up to 300 rounds of 20 ms, about six seconds, before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Clearing the message after reading it makes the next call wait for a new message
            // instead of returning the old text.
            vm.uiState.value.statusMessage?.let { vm.uiState.value = vm.uiState.value.copy(statusMessage = null); return it }
            Thread.sleep(20)
        }
        error("no status message")
    }

    @Test
    fun backupExportThenImportRestoresProfileRulesAndPhotos() {
        // A three-byte file under filesDir/profile is the one body photo, so the backup reports
        // one image.
        val photo = File(File(context.filesDir, "profile").apply { mkdirs() }, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        runBlocking {
            repo.updateProfile { copy(displayName = "Asha", manualLat = 18.5, fullBodyImagePaths = listOf(photo.path)) }
            db.cooldownRuleDao().upsertAll(listOf(CooldownRuleEntity("TOP", 9)))
        }
        // Neither export nor the import below is given a location; the import restores what this
        // export saved.
        vm.exportBackup(context)
        val saved = awaitStatus()
        assertTrue(saved, saved.startsWith("Backup saved (1 images)"))

        // Everything changes after the backup was taken.
        photo.delete()
        runBlocking {
            repo.updateProfile { copy(displayName = "Other", manualLat = null, fullBodyImagePaths = emptyList()) }
            db.cooldownRuleDao().upsertAll(listOf(CooldownRuleEntity("TOP", 2)))
        }
        vm.importBackupFromZip(context)
        assertEquals("Backup restored (1 images).", awaitStatus())

        val restored = runBlocking { repo.getOrCreateProfile() }
        assertEquals("Asha", restored.displayName)
        assertEquals(18.5, restored.manualLat!!, 0.0)
        assertEquals(listOf(photo.path), restored.fullBodyImagePaths)
        // The restored file holds the original bytes, not just the original path.
        assertTrue(photo.readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        assertEquals(9, runBlocking { db.cooldownRuleDao().getAll() }.single { it.category == "TOP" }.cooldownDays)
    }

    @Test
    fun homeLocationIsCheckedThenSavedAsManualWeatherLocationAndResetClearsIt() {
        // 95 is outside -90..90, so the save is refused and the stored manualLat keeps its
        // default.
        vm.updateHomeLatInput("95")
        vm.updateHomeLonInput("73.86")
        vm.saveHomeWeatherLocation()
        assertEquals("Enter a latitude (-90..90) and a longitude (-180..180).", awaitStatus())
        assertEquals(UserProfileEntity().manualLat, runBlocking { repo.getOrCreateProfile() }.manualLat)

        // Only the latitude is replaced; the longitude input from before is still 73.86.
        vm.updateHomeLatInput("18.52")
        vm.updateHomeLocationNameInput("Pune")
        vm.saveHomeWeatherLocation()
        assertEquals("Home location saved (Pune).", awaitStatus())
        var profile = runBlocking { repo.getOrCreateProfile() }
        assertEquals(18.52, profile.manualLat!!, 0.0)
        assertEquals(73.86, profile.manualLon!!, 0.0)
        assertEquals("Pune", profile.manualCityName)
        assertFalse(profile.preferGpsForWeather)

        // Reset reschedules the morning reminder through WorkManager.
        WorkManager.initialize(context, Configuration.Builder().build())
        // This runs only after WorkManager.initialize above, because the reset reschedules work
        // through WorkManager.
        vm.resetAllSettings()
        assertEquals("All settings reset to defaults.", awaitStatus())
        profile = runBlocking { repo.getOrCreateProfile() }
        assertEquals(null, profile.manualCityName)
        assertTrue(profile.preferGpsForWeather)
    }
}
