package com.dallavia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dallavia.app.data.local.db.DallaViaDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.GeminiStandIn
import stubs.OpenMeteoStandIn
import stubs.webhook.WebhookStubServer

/**
 * The program's start (README: the start command): the real MainActivity under Robolectric with the
 * app's own DallaViaApp and AppContainer, the stand-in servers on loopback, and a PNG of what the
 * screen shows under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Each run is a fresh install: the next app opens its own database. */
    @After
    fun dropDatabase() = forgetDatabase()

    private fun screenshot(scenario: ActivityScenario<MainActivity>, name: String) {
        rule.waitForIdle()
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/start/$name.png").apply { parentFile!!.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun freshInstallOpensOnboarding() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("WELCOME TO ATTIRE")
            screenshot(scenario, "onboarding")
        }
    }

    @Test
    fun completedOnboardingOpensFitWithFourTabs() {
        val app = ApplicationProvider.getApplicationContext<DallaViaApp>()
        runBlocking { app.container.profileRepository.completeOnboarding() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Closet")
            screenshot(scenario, "fit")
            for (tab in listOf("Closet", "Log", "Studio", "Fit")) {
                rule.onNodeWithText(tab).performClick()
                screenshot(scenario, tab.lowercase())
            }
        }
    }

    companion object {
        private val gemini = GeminiStandIn()
        private val openMeteo = OpenMeteoStandIn()
        private val webhook = WebhookStubServer(null)

        /** The database instance an earlier test's app opened, in another data folder. */
        private fun forgetDatabase() =
            DallaViaDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            forgetDatabase()
            System.setProperty("dallavia.gemini.baseUrl", gemini.start())
            val weather = openMeteo.start()
            System.setProperty("dallavia.openmeteo.baseUrl", weather)
            System.setProperty("dallavia.geocoding.baseUrl", weather)
            System.setProperty("dallavia.webhook.url", webhook.webhookUrl)
            System.setProperty("dallavia.manifest.url", webhook.manifestUrl)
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
