package app.ui.settings

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import com.dallavia.app.MainActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.dallavia.app.AppStartTest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Settings and the update check (J32-J34, J36, J37, J42), each run from MainActivity. */
class SettingsStartTest : AppStartTest() {

    @After
    fun noManifest() {
        webhook.manifestFile = null
    }

    private val profiles get() = app.container.profileRepository

    private fun <T> await(read: suspend () -> T, done: (T) -> Boolean): T {
        var last = runBlocking { read() }
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); last = runBlocking { read() }; done(last) }
        return last
    }

    private fun field(placeholder: String) = rule.onNode(hasSetTextAction() and hasAnySibling(hasText(placeholder)))

    private fun scrollTo(text: String) = rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true))

    /** Starts the app with onboarding done, opens Studio, then Settings & Rules. */
    private fun openSettings(): ActivityScenario<MainActivity> {
        runBlocking { profiles.completeOnboarding() }
        return launch().also { openStudioSettings() }
    }

    private fun openStudioSettings() {
        waitForText("Studio")
        rule.onNodeWithText("Studio").performClick()
        rule.onNodeWithText("Settings & Rules").performClick()
        waitForText("SETTINGS & RULES")
    }

    private fun manifest(versionCode: Int) = File(app.cacheDir.parentFile, "version.json").apply {
        writeText("""{"versionCode":$versionCode,"versionName":"1.${versionCode - 2}.0","apkUrl":"https://example.invalid/dallavia-$versionCode.apk","releaseNotes":["Faster closet"]}""")
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Every activity started since the last call (the start's location request among them). */
    private fun startedActivities(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun sendTestNotificationPostsOne() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSettings().use {
            scrollTo("Send Test Notification")
            rule.onNodeWithText("Send Test Notification").performClick()
            waitForText("Test notification fired.")
            assertEquals("Attire Morning Alert Ready", notifications().single().extras.getString("android.title"))
        }
    }

    @Test
    fun weekdayOccasionChipIsSaved() {
        openSettings().use {
            scrollTo("Date Night")
            rule.onNodeWithText("Date Night").performClick()
            waitForText("Morning weekday occasion set to Date Night.")
            assertEquals("Date Night", await({ profiles.getOrCreateProfile() }) { it.weekdayOccasion == "Date Night" }.weekdayOccasion)
        }
    }

    @Test
    fun storageUsageIsShownAndClearCacheEmptiesTheCaches() {
        File(app.cacheDir, "pieces").apply { mkdirs() }.resolve("cutout.png").writeBytes(ByteArray(3 * 1_048_576 / 2))
        openSettings().use {
            scrollTo("Clear Cache")
            waitForText("App Cache: 1.5 MB", substring = true)
            rule.onNodeWithText("Clear Cache").performClick()
            waitForText("Cleared cache safely without touching saved clothes.")
            waitForText("App Cache: 0.0 MB", substring = true)
            assertTrue(app.cacheDir.walkTopDown().none { it.isFile })
        }
    }

    @Test
    fun weatherCitySearchAndSelectSetsTheManualCity() {
        openSettings().use {
            scrollTo("Search City")
            field("City name").performTextInput("Mana")
            rule.onNodeWithText("Search City").performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Manali", substring = true) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodes(hasText("Manali", substring = true) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            val city = await({ profiles.getOrCreateProfile() }) { it.manualCityName?.startsWith("Manali") == true }
            assertEquals(46.0, city.manualLat!!, 15.0)
        }
    }

    @Test
    fun checkUpdatesSaysUpToDateThenOffersANewerVersionAndDownloadOpensIt() {
        webhook.manifestFile = manifest(5)
        openSettings().use {
            scrollTo("Check Updates")
            rule.onNodeWithText("Check Updates").performClick()
            waitForText("You are on the latest version (v1.3.1).")
            webhook.manifestFile = manifest(6)
            rule.onNodeWithText("Check Updates").performClick()
            waitForText("Update 1.4.0 available")
            startedActivities()
            rule.onNodeWithText("Download").performClick()
            val view = startedActivities().single { it.action == Intent.ACTION_VIEW }
            assertEquals("https://example.invalid/dallavia-6.apk", view.dataString)
        }
    }

    @Test
    fun updateCheckAtStartOffersTheUpdateAndIsThrottledForSixHours() {
        webhook.manifestFile = manifest(6)
        launch().use {
            waitForText("Update available: 1.4.0")
            startedActivities()
            rule.onNodeWithText("Download Update").performClick()
            assertEquals("https://example.invalid/dallavia-6.apk", startedActivities().single { it.action == Intent.ACTION_VIEW }.dataString)
        }
        val gets = webhook.manifestGets.get()
        launch().use {
            waitForText("WELCOME TO ATTIRE")
            rule.waitForIdle()
            assertEquals(gets, webhook.manifestGets.get())
            assertTrue(rule.onAllNodesWithText("Update available", substring = true).fetchSemanticsNodes().isEmpty())
        }
    }
}
