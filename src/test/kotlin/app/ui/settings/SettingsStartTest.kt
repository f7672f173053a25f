/*
 * Runs settings, the morning reminder, the update check and file picks end to end through
 * MainActivity, using the Compose test rule and Robolectric shadows from AppStartTest. Before each
 * test a fresh WorkManager is installed whose clock can be moved forward. Its delayed runnables
 * are collected in a list instead of being timed, so nextMorning can run the reminder work on
 * demand. Tests act through the UI and then poll the repository or database with await, which
 * pumps the main looper between reads. The webhook's manifestFile decides which version the update
 * check sees and is reset after each test.
 */
package app.ui.settings

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import com.dallavia.app.MainActivity
import androidx.compose.ui.test.SemanticsMatcher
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
import org.junit.Before
import androidx.compose.ui.test.isToggleable
import androidx.work.Configuration
import androidx.work.RunnableScheduler
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ui.outfit.ReminderScheduler
import com.dallavia.app.data.local.db.ClothingItemEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Settings, the morning run and the update check, each run from MainActivity. */
class SettingsStartTest : AppStartTest() {

    /** Work delayed by WorkManager, run when the test moves WorkManager's clock on. */
    private val delayed = mutableListOf<Runnable>()
    /**
     * Added to System.currentTimeMillis by the WorkManager clock; it stays zero until nextMorning
     * sets it.
     */
    private var clockOffset = 0L

    /** A fresh WorkManager for this test's app (the library's start-up provider isn't merged in this build). */
    @Before
    fun workManager() {
        // Clears WorkManagerImpl's static instances so that WorkManager.initialize, which refuses
        // a second initialisation, can set up this test's configuration.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(app, Configuration.Builder()
            .setClock { System.currentTimeMillis() + clockOffset }
            .setRunnableScheduler(object : RunnableScheduler {
                // The delay is ignored and the runnable is only stored until nextMorning runs it.
                // Access is synchronized because WorkManager may schedule work from its own
                // threads.
                override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) { synchronized(delayed) { delayed.add(runnable) } }
                override fun cancel(runnable: Runnable) { synchronized(delayed) { delayed.remove(runnable) } }
            })
            .build())
    }

    /** Moves WorkManager's clock past the next morning and runs the work that was waiting. */
    private fun nextMorning() {
        // 25 hours ahead puts the clock past any time on the next day, since a daily reminder set
        // now is at most 24 hours away.
        clockOffset = 25 * 60 * 60 * 1000L
        // Copies and clears the list under the lock, then runs the copies outside it. Work that
        // schedules more work then adds to the emptied list instead of the one being iterated.
        synchronized(delayed) { delayed.toList().also { delayed.clear() } }.forEach { it.run() }
    }

    @After
    fun noManifest() {
        // Each test that serves a manifest sets this field, and resetting it here means the next
        // test starts with none.
        webhook.manifestFile = null
    }

    private val profiles get() = app.container.profileRepository

    /**
     * Reads once, then re-reads after every main-looper pump until done holds or 10 seconds pass,
     * and returns the last value read.
     */
    private fun <T> await(read: suspend () -> T, done: (T) -> Boolean): T {
        var last = runBlocking { read() }
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); last = runBlocking { read() }; done(last) }
        return last
    }

    /**
     * Finds a text field by a sibling node that shows the placeholder text.
     */
    private fun field(placeholder: String) = rule.onNode(hasSetTextAction() and hasAnySibling(hasText(placeholder)))

    /**
     * Scrolls the one scrollable container until a node containing the text is composed.
     */
    private fun scrollTo(text: String) = rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true))

    /** Starts the app with onboarding done, opens Studio, then Settings & Rules. */
    private fun openSettings(): ActivityScenario<MainActivity> {
        runBlocking { profiles.completeOnboarding() }
        return launch().also { openStudioSettings() }
    }

    private fun openStudioSettings() {
        // The first start in a test run loads Compose and Room and may take longer than later ones.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Studio").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Studio").performClick()
        rule.onNodeWithText("Settings & Rules").performClick()
        waitForText("SETTINGS & RULES")
    }

    /**
     * Writes the version manifest next to the cache directory. versionName is 1.(code minus 2).0,
     * so 5 gives 1.3.0 and 6 gives 1.4.0.
     */
    private fun manifest(versionCode: Int) = File(app.cacheDir.parentFile, "version.json").apply {
        writeText("""{"versionCode":$versionCode,"versionName":"1.${versionCode - 2}.0","apkUrl":"https://example.invalid/dallavia-$versionCode.apk","releaseNotes":["Faster closet"]}""")
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Every activity started since the last call (the start's location request among them). */
    private fun startedActivities(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun item(name: String, category: String) = ClothingItemEntity(
        id = name, originalImagePath = "", cutoutImagePath = "", name = name, category = category, subCategory = "",
        primaryColor = "Black", secondaryColors = emptyList(), colorHex = "#171717", pattern = "SOLID",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    @Test
    fun reminderOffThenOnAt0745SchedulesTheMorningRunWhichPostsTodaysFit() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking {
            // Manual coordinates with GPS off and a three-piece closet give the morning run a
            // location plus one top, one bottom and one pair of shoes to build an outfit from.
            profiles.updateProfile { copy(preferGpsForWeather = false, manualCityName = "Pune", manualLat = 18.52, manualLon = 73.86) }
            app.container.database.clothingItemDao().upsertAll(listOf(item("White Tee", "TOP"), item("Blue Jeans", "BOTTOM"), item("Sneakers", "FOOTWEAR")))
        }
        openSettings().use {
            waitForText("TIME: 07:30")
            // The reminder switch is the toggleable node beside the MIN stepper label.
            val reminder = rule.onNode(isToggleable() and hasAnySibling(hasText("MIN")))
            // The reminder starts on, so this first tap turns it off, as the await below expects.
            reminder.performClick()
            await({ profiles.getOrCreateProfile() }) { !it.morningNotificationEnabled }
            rule.waitUntil(10_000) { runCatching { reminder.assertIsOff() }.isSuccess }
            // The card's tappables: the switch, the HR and MIN steppers; the last one moves the minute 15 later.
            rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("MIN")))[4].performClick()
            waitForText("TIME: 07:45")
            reminder.performClick()
            val stored = await({ profiles.getOrCreateProfile() }) { it.morningNotificationEnabled }
            // 07:30 plus one 15-minute step gives 07:45.
            assertEquals(7 to 45, stored.notificationHour to stored.notificationMinute)

            val workManager = WorkManager.getInstance(app)
            // The switch's off step cancelled the start's run; on queues a new one.
            val queued = await({ workManager.getWorkInfosForUniqueWork(ReminderScheduler.WORK_NAME).get() }) { infos ->
                infos.any { it.state == WorkInfo.State.ENQUEUED }
            }.single { it.state == WorkInfo.State.ENQUEUED }
            // Runs the queued worker with the clock moved forward, so the reminder's delay is
            // never actually waited out.
            nextMorning()
            // The worker generates an outfit before posting, so this waits up to 20 seconds and
            // pumps the main looper each round.
            rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); notifications().isNotEmpty() }
            val notification = notifications().single()
            val title = notification.extras.getString("android.title").orEmpty()
            assertTrue(title, title.startsWith("Today's Fit Ready — "))
            // The content intent carries the id of the generated outfit, which must match an
            // outfit the run saved.
            val outfitId = shadowOf(notification.contentIntent).savedIntent.getStringExtra("outfit_id")
            assertTrue(runBlocking { app.container.database.outfitDao().getAll() }.any { it.id == outfitId })
            // The run queued the next morning.
            await({ workManager.getWorkInfosForUniqueWork(ReminderScheduler.WORK_NAME).get() }) { infos ->
                infos.any { it.id != queued.id && it.state == WorkInfo.State.ENQUEUED }
            }
        }
    }

    @Test
    fun sendTestNotificationPostsOne() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSettings().use {
            scrollTo("Send Test Notification")
            rule.onNodeWithText("Send Test Notification").performClick()
            waitForText("Test notification fired.")
            // Exactly one notification is posted, and its fixed title shows it came from the test
            // button.
            assertEquals("Attire Morning Alert Ready", notifications().single().extras.getString("android.title"))
        }
    }

    @Test
    fun weekdayOccasionChipIsSaved() {
        openSettings().use {
            scrollTo("Date Night")
            rule.onNodeWithText("Date Night").performClick()
            waitForText("Morning weekday occasion set to Date Night.")
            // await returns once the stored weekday occasion has changed, and the assertion reads
            // the value back.
            assertEquals("Date Night", await({ profiles.getOrCreateProfile() }) { it.weekdayOccasion == "Date Night" }.weekdayOccasion)
        }
    }

    @Test
    fun storageUsageIsShownClearCacheEmptiesTheCachesAndTheGuideOpens() {
        // 3 * 1,048,576 / 2 is 1,572,864 bytes, which shows as 1.5 MB when a megabyte is 1,048,576
        // bytes.
        File(app.cacheDir, "pieces").apply { mkdirs() }.resolve("cutout.png").writeBytes(ByteArray(3 * 1_048_576 / 2))
        openSettings().use {
            scrollTo("Clear Cache")
            waitForText("App Cache: 1.5 MB", substring = true)
            rule.onNodeWithText("Clear Cache").performClick()
            waitForText("Cleared cache safely without touching saved clothes.")
            waitForText("App Cache: 0.0 MB", substring = true)
            // No file remains anywhere under cacheDir, including the nested pieces/cutout.png;
            // empty directories may remain.
            assertTrue(app.cacheDir.walkTopDown().none { it.isFile })
            scrollTo("Open App Guide")
            rule.onNodeWithText("Open App Guide").performClick()
            waitForText("HOW TO USE ATTIRE")
        }
    }

    @Test
    fun weatherCitySearchAndSelectThenLiveGps() {
        // The device position that the container's location client (the stand-in) reports.
        System.setProperty("dallavia.location.standIn", "48.85,2.35")
        // GPS preference is turned off first, so the later Use Live GPS tap is a change that the
        // await can detect.
        runBlocking { profiles.updateProfile { copy(preferGpsForWeather = false) } }
        openSettings().use {
            scrollTo("Search City")
            // A partial name; the results must include an entry containing Manali.
            field("City name").performTextInput("Mana")
            rule.onNodeWithText("Search City").performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Manali", substring = true) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            // performSemanticsAction calls the click handler directly, even if the node is not on
            // screen.
            rule.onAllNodes(hasText("Manali", substring = true) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            val city = await({ profiles.getOrCreateProfile() }) { it.manualCityName?.startsWith("Manali") == true }
            // The 0.01 tolerance allows for small differences in the coordinates the search
            // returns.
            assertEquals(32.24, city.manualLat!!, 0.01)

            // Live GPS: the device position comes from the location stand-in.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            rule.onNodeWithText("Use Live GPS").performSemanticsAction(SemanticsActions.OnClick)
            assertTrue(await({ profiles.getOrCreateProfile() }) { it.preferGpsForWeather }.preferGpsForWeather)
            // The weather cache is refetched for the device position 48.85, 2.35, set through the
            // system property above.
            val weather = await({ app.container.database.weatherCacheDao().getWeather() }) { it?.latitude == 48.85 }
            assertEquals(2.35, weather!!.longitude, 0.001)
        }
    }

    @Test
    fun versionCardAndCheckUpdatesSayUpToDateThenOfferANewerVersionAndDownloadOpensIt() {
        webhook.manifestFile = manifest(5)
        openSettings().use {
            scrollTo("APP VERSION")
            // The installed version shows as v1.3.1 while manifest(5) names 1.3.0, and the first
            // check reports the app as up to date.
            waitForText("v1.3.1")
            scrollTo("Check Updates")
            rule.onNodeWithText("Check Updates").performClick()
            waitForText("You are on the latest version (v1.3.1).")
            // A higher versionCode named 1.4.0 makes the second check offer an update.
            webhook.manifestFile = manifest(6)
            rule.onNodeWithText("Check Updates").performClick()
            waitForText("Update 1.4.0 available")
            // Called only to drain earlier starts, such as the start's location request, so that
            // the next call sees only the Download intent.
            startedActivities()
            rule.onNodeWithText("Download").performClick()
            // Download opens the manifest's apkUrl through an ACTION_VIEW intent.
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
        // The manifest fetch count after the first start, which the second start must not raise.
        val gets = webhook.manifestGets.get()
        launch().use {
            // Onboarding is never completed in this test, so the second start shows the welcome
            // screen.
            waitForText("WELCOME TO ATTIRE")
            rule.waitForIdle()
            // Equal counts show that the second start made no manifest request.
            assertEquals(gets, webhook.manifestGets.get())
            assertTrue(rule.onAllNodesWithText("Update available", substring = true).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun photoFromTheWardrobeFilePickIsNoReferencePhotoButFromTheReferencePickItIs() {
        // A 40x60 PNG in filesDir answers both document picks.
        val photo = File(app.filesDir, "ref.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        openSettings().use { scenario ->
            fun pick(button: String) {
                scrollTo(button)
                rule.onNodeWithText(button).performClick()
                rule.waitForIdle()
                scenario.onActivity { activity ->
                    val shadow = shadowOf(activity)
                    // Skips other started requests until it reaches the ACTION_OPEN_DOCUMENT
                    // request that the pick button launched.
                    val request = generateSequence { shadow.nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
                    shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
                }
                shadowOf(Looper.getMainLooper()).idle()
            }
            val photos = { runBlocking { profiles.getOrCreateProfile() }.fullBodyImagePaths }
            pick("Pick backup file (.zip)")
            // The 3-second wait is expected to time out, because a file from the backup pick must
            // not become a body photo.
            assertTrue(runCatching { rule.waitUntil(3_000) { shadowOf(Looper.getMainLooper()).idle(); photos().isNotEmpty() } }.isFailure)
            pick("Add reference photos")
            // The same file chosen from the reference-photo pick is added as exactly one photo.
            await({ photos() }) { it.size == 1 }
        }
    }

    @Test
    fun cooldownRulePlusTwoDaysThenMinusOneIsSaved() {
        val rules = app.container.profileRepository.cooldownRuleDao
        openSettings().use {
            scrollTo("ETHNIC")
            fun tap(label: String, days: Int) {
                // A rule's row holds its category, its buttons and its days (a saved rule moves to the end).
                fun inRow(): SemanticsMatcher {
                    // Recomputed on each call because the row moves after a save. The matcher
                    // accepts nodes whose bounds span the vertical centre of the BOTTOM label.
                    val y = rule.onNodeWithText("BOTTOM").fetchSemanticsNode().boundsInRoot.center.y
                    return SemanticsMatcher("in the BOTTOM row") { y in it.boundsInRoot.top..it.boundsInRoot.bottom }
                }
                rule.onNode(hasText(label) and inRow()).performSemanticsAction(SemanticsActions.OnClick)
                // Waits for the stored rule before the UI label, so the next tap starts from the
                // saved value.
                await({ rules.getAll() }) { all -> all.any { it.category == "BOTTOM" && it.cooldownDays == days } }
                rule.waitUntil(10_000) { rule.onAllNodes(hasText("$days d") and inRow()).fetchSemanticsNodes().isNotEmpty() }
            }
            // The first + gives 4, so BOTTOM starts at 3 days and the taps go 4, 5, then back to
            // 4.
            tap("+", 4)
            tap("+", 5)
            tap("-", 4)
        }
    }
}
