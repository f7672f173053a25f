package com.dallavia.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.UserProfileEntity
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.GeminiStandIn
import stubs.OpenMeteoStandIn
import stubs.webhook.WebhookStubServer

/**
 * The program's start (README: the start command), shared by the tests that run a job from it: the real
 * MainActivity under Robolectric with the app's own DallaViaApp and AppContainer, the stand-in servers on
 * loopback, and PNGs of what the screen shows under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
abstract class AppStartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    val app: DallaViaApp get() = ApplicationProvider.getApplicationContext()

    /**
     * A fresh install seeds its cooldown rules and empty profile twice on background coroutines
     * (DallaViaDatabase's onCreate and the start-up job's initializeDefaults, which the install sync
     * follows); data a test seeds waits for both, or an empty profile may overwrite it.
     */
    @Before
    fun awaitInstallSeed() {
        val db = app.container.database
        val telemetry = app.getSharedPreferences("dallavia_telemetry", Context.MODE_PRIVATE)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !(telemetry.getBoolean("install_sent", false) &&
                runBlocking { db.userProfileDao().getProfile() != null && db.cooldownRuleDao().getAll().isNotEmpty() })
        ) Thread.sleep(10)
    }

    /**
     * Each run is a fresh install: the next app opens its own database, and FileProvider reads its roots
     * from the next app's data folder (it keeps them per authority for the process).
     */
    @After
    fun dropDatabase() {
        forgetDatabase()
        System.clearProperty("dallavia.location.standIn")
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Stores the profile [transform] makes, with onboarding done, and writes it again until it holds: a
     * late seeding write of the empty profile could still land on top of the first one.
     */
    fun completeOnboarding(transform: UserProfileEntity.() -> UserProfileEntity = { this }) = rule.waitUntil(30_000) {
        runBlocking {
            app.container.profileRepository.updateProfile { transform().copy(onboardingCompleted = true) }
            delay(300)
            app.container.database.userProfileDao().getProfile()!!.onboardingCompleted
        }
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    fun screenshot(scenario: ActivityScenario<MainActivity>, name: String) {
        rule.waitForIdle()
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/start/$name.png").apply { parentFile!!.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    fun profile() = runBlocking { app.container.profileRepository.getOrCreateProfile() }

    /** Runs the main looper until the stored profile satisfies [done] (view-model work hops between Main and IO). */
    fun waitForProfile(done: (UserProfileEntity) -> Boolean) {
        repeat(500) {
            rule.waitForIdle()
            if (done(profile())) return
            Thread.sleep(20)
        }
        throw AssertionError("profile never matched: " + profile())
    }

    fun waitForText(text: String, substring: Boolean = false) = rule.waitUntil(20_000) {
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    companion object {
        val gemini = GeminiStandIn()
        val openMeteo = OpenMeteoStandIn()
        /** Made anew for each test class: the class before closed its own, and a closed server does not start again. */
        lateinit var webhook: WebhookStubServer

        /** The database instance an earlier test's app opened, in another data folder. */
        private fun forgetDatabase() =
            DallaViaDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            forgetDatabase()
            webhook = WebhookStubServer(null)
            System.setProperty("dallavia.gemini.baseUrl", gemini.start())
            val weather = openMeteo.start()
            System.setProperty("dallavia.openmeteo.baseUrl", weather)
            System.setProperty("dallavia.geocoding.baseUrl", weather)
            System.setProperty("dallavia.webhook.url", webhook.webhookUrl)
            System.setProperty("dallavia.manifest.url", webhook.manifestUrl)
            System.setProperty("dallavia.camera.standIn", "on")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            openMeteo.stop()
            gemini.stop()
            webhook.close()
        }
    }
}
