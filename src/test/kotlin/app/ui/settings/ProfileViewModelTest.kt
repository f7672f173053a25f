package app.ui.settings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.analysis.ClothingProcessor
import app.feedback.TelemetryClient
import app.imagecache.ImageStorage
import app.onboarding.CompleteOnboardingAction
import app.onboarding.SelectOptionAction
import app.outfit2.ProfileRepository
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.UserProfileEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.webhook.WebhookStubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
    private val storage = ImageStorage(context)
    private val repo = ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, ClothingProcessor(context, storage))

    @After
    fun close() = db.close()

    /** Runs the main looper until [done] holds (view-model work hops between Main and IO). */
    private fun awaitProfile(done: (UserProfileEntity) -> Boolean): UserProfileEntity {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val profile = runBlocking { repo.getOrCreateProfile() }
            if (done(profile)) return profile
            Thread.sleep(20)
        }
        return runBlocking { repo.getOrCreateProfile() }
    }

    @Test
    fun onboardingChipsWriteGenderAgeAndToggleAesthetics() {
        val vm = ProfileViewModel(repo, null)
        // One tap after another, as a user taps.
        SelectOptionAction(vm, "Women", 0)()
        awaitProfile { it.styleGender == "Women" }
        SelectOptionAction(vm, "26–35", 1)()
        awaitProfile { it.ageGroup == "26–35" }
        // "Minimalist" is among the defaults, so a tap removes it; "Streetwear" is added.
        SelectOptionAction(vm, "Minimalist", 2)()
        awaitProfile { "Minimalist" !in it.targetAesthetics }
        SelectOptionAction(vm, "Streetwear", 2)()
        val profile = awaitProfile { "Streetwear" in it.targetAesthetics }
        assertEquals("Women", profile.styleGender)
        assertEquals("26–35", profile.ageGroup)
        assertEquals(listOf("College Smart Casual", "Streetwear"), profile.targetAesthetics)
    }

    @Test
    fun bodyPhotosAreAddedUpToThreeAndRemovedWithTheirFile() {
        val vm = ProfileViewModel(repo, null)
        val uris = (1..4).map { n ->
            val file = File(context.cacheDir, "body$n.png")
            file.outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        }
        vm.importUris(uris)
        val added = awaitProfile { it.fullBodyImagePaths.size == 3 }.fullBodyImagePaths
        assertEquals(3, added.size)
        assertTrue(added.all { File(it).exists() })

        SelectOptionAction(vm, added[0], 3)()
        val left = awaitProfile { it.fullBodyImagePaths.size == 2 }.fullBodyImagePaths
        assertEquals(added.drop(1), left)
        assertFalse(File(added[0]).exists())
    }

    @Test
    fun finishingOnboardingMarksTheProfileAndReportsTheEvent() {
        WebhookStubServer(manifestFile = null).use { server ->
            val telemetry = TelemetryClient(context, OkHttpClient())
            telemetry.prefs.edit().putString("endpoint_url", server.webhookUrl).commit()
            var done = false
            CompleteOnboardingAction(ProfileViewModel(repo, telemetry)) { done = true }()
            assertTrue(awaitProfile { it.onboardingCompleted && done }.onboardingCompleted)
            repeat(100) { if (server.posts.none { "onboarding_completed" in it.body }) Thread.sleep(20) }
            assertTrue(server.posts.any { "\"event\":\"onboarding_completed\"" in it.body })
        }
    }

    @Test
    fun evaluatingStyleDnaOnTheDeviceMovesOnboardingToTheResult() {
        val vm = ProfileViewModel(repo, null)
        // Without photos the evaluation reports what is missing.
        runBlocking { vm.scanPhotos(null) }
        assertEquals("Please add 1–3 photos before evaluating your Style DNA.", vm.styleState.value.error)

        val file = File(context.cacheDir, "portrait.png")
        val bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFC68E6B.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        vm.importUris(listOf(Uri.fromFile(file)))
        awaitProfile { it.fullBodyImagePaths.size == 1 }
        runBlocking { vm.scanPhotos(null) }
        val state = vm.styleState.value
        assertEquals(null, state.error)
        assertEquals(2, state.step)
        assertFalse(state.isScanning)
        assertTrue(runBlocking { repo.getOrCreateProfile() }.skinUndertone.isNotBlank())
    }
}
