package app.ui.settings

import android.app.NotificationManager
import android.content.Context
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import android.os.Looper
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analysis.ClothingProcessor
import app.imagecache.ImageStorage
import app.outfit2.ProfileRepository
import app.security.ApiKeyStore
import app.ui.outfit.ReminderScheduler
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.remote.update.AppUpdateChecker
import com.dallavia.app.data.remote.weather.OpenMeteoApiService
import com.dallavia.app.data.remote.weather.OpenMeteoGeocodingService
import com.dallavia.app.data.remote.weather.WeatherRepository
import com.google.android.gms.location.LocationServices
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.OpenMeteoStandIn
import stubs.webhook.WebhookStubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val weatherServer = OpenMeteoStandIn()
    private val db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
    private val storage = ImageStorage(context)
    private val repo = ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, ClothingProcessor(context, storage))

    private fun viewModel(): SettingsViewModel {
        val retrofit = Retrofit.Builder().baseUrl(weatherServer.start()).client(OkHttpClient())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        val weather = WeatherRepository(
            context, retrofit.create(OpenMeteoApiService::class.java), retrofit.create(OpenMeteoGeocodingService::class.java),
            db.weatherCacheDao(), db.userProfileDao(), LocationServices.getFusedLocationProviderClient(context),
        )
        runBlocking { repo.initializeDefaults() }
        return SettingsViewModel(context, repo, ApiKeyStore(context), weather, storage, AppUpdateChecker(context, OkHttpClient()))
    }

    @After
    fun close() = db.close()

    private fun <T> await(read: suspend () -> T, done: (T) -> Boolean): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = runBlocking { read() }
            if (done(value)) return value
            Thread.sleep(20)
        }
        return runBlocking { read() }
    }

    @Test
    fun reminderTimeIsClampedSavedAndTheMorningRunScheduled() {
        viewModel().setReminderTime(25, 70, true)
        val profile = await({ repo.getOrCreateProfile() }) { it.notificationHour == 23 }
        assertEquals(59, profile.notificationMinute)
        assertTrue(profile.morningNotificationEnabled)
        // The schedule follows the profile write.
        await({ WorkManager.isInitialized() }) { it }
        val work = await({ WorkManager.getInstance(context).getWorkInfosForUniqueWork(ReminderScheduler.WORK_NAME).get() }) { it.isNotEmpty() }
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun weekdayOccasionIsSaved() {
        viewModel().setMorningOccasion("Presentation / Lab")
        assertEquals("Presentation / Lab", await({ repo.getOrCreateProfile() }) { it.weekdayOccasion == "Presentation / Lab" }.weekdayOccasion)
    }

    @Test
    fun cooldownButtonsLowerAndRaiseARuleByOneDay() {
        val vm = viewModel()
        val top = runBlocking { db.cooldownRuleDao().getAll() }.single { it.category == "TOP" }
        CooldownAdjustAction(vm, top, 1)()
        assertEquals(8, await({ db.cooldownRuleDao().getAll() }) { r -> r.any { it.category == "TOP" && it.cooldownDays == 8 } }.single { it.category == "TOP" }.cooldownDays)
        // A rule at 0 days stays at 0.
        val footwear = runBlocking { db.cooldownRuleDao().getAll() }.single { it.category == "FOOTWEAR" }
        CooldownAdjustAction(vm, footwear, 0)()
        CooldownAdjustAction(vm, top.copy(cooldownDays = 8), 0)()
        val rules = await({ db.cooldownRuleDao().getAll() }) { r -> r.any { it.category == "TOP" && it.cooldownDays == 7 } }
        assertEquals(0, rules.single { it.category == "FOOTWEAR" }.cooldownDays)
    }

    @Test
    fun checkForUpdatesOffersTheNewerVersionFromTheManifest() {
        val manifest = File(context.cacheDir, "version.json").apply {
            writeText("""{"versionCode": 9, "versionName": " 1.4.0 ", "apkUrl": "http://127.0.0.1/attire.apk", "releaseNotes": ["Faster scans", ""]}""")
        }
        WebhookStubServer(manifest).use { server ->
            context.getSharedPreferences("dallavia_update_prefs", Context.MODE_PRIVATE).edit()
                .putString(AppUpdateChecker.KEY_MANIFEST_URL, server.manifestUrl).commit()
            val vm = viewModel()
            vm.checkForUpdates()
            val state = await({ vm.uiState.value }) { it.availableUpdate != null }
            assertEquals("1.4.0", state.availableUpdate?.versionName)
            assertEquals(listOf("Faster scans"), state.availableUpdate?.releaseNotes)
        }
    }

    @Test
    fun citySearchAndSelectionSetTheManualWeatherCity() {
        runBlocking { repo.updateProfile { copy(preferGpsForWeather = false) } }
        val vm = viewModel()
        runBlocking { vm.searchCities("Pun") }
        val pune = vm.uiState.value.cityResults.first { it.name == "Pune" }
        vm.selectCity(pune)
        val profile = await({ repo.getOrCreateProfile() }) { it.manualCityName != null }
        assertEquals(pune.displayName(), profile.manualCityName)
        assertEquals(pune.latitude, profile.manualLat!!, 1e-9)
        val state = await({ vm.uiState.value }) { it.statusMessage != null }
        assertTrue(state.cityResults.isEmpty())
    }

    @Test
    fun storageUsageIsShownAndClearCacheEmptiesTheCache() {
        File(context.cacheDir, "old.bin").writeBytes(ByteArray(2 * 1_048_576))
        val vm = viewModel()
        assertEquals("2.0", vm.uiState.value.cacheMb)
        vm.clearAppCache()
        val state = await({ vm.uiState.value }) { it.storageStatusMessage != null }
        assertEquals("0.0", state.cacheMb)
        assertTrue(!File(context.cacheDir, "old.bin").exists())
    }

    @Test
    fun testNotificationIsPostedOnceNotificationsAreAllowed() {
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val vm = viewModel()
        val launcher = ManagedActivityResultLauncher(
            ActivityResultLauncherHolder<String>(),
            mutableStateOf(ActivityResultContracts.RequestPermission()),
        )
        PermissionAndTestAction(context, launcher, vm)()
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Attire Morning Alert Ready", posted.extras.getString("android.title"))
        assertEquals("Test notification fired.", vm.uiState.value.statusMessage)
    }
}
