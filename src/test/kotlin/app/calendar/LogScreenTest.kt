/*
 * UI tests of the log tab, run through the full app start. openLog seeds a four-item closet and
 * any extra logs into the app container's database, then launches the app and taps into Log. The
 * tests then drive the month grid, the wear picker, log deletion and the pending-laundry banner.
 * Each checks both the on-screen text and the stored rows.
 */
package app.calendar

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.lookbook.DateUtils
import com.dallavia.app.AppStartTest
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.domain.model.PendingLaundryBanner
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The log tab (route log), run from MainActivity. */
class LogScreenTest : AppStartTest() {
    /**
     * A getter, so the database is read from the app container each time it is used.
     */
    private val db get() = app.container.database
    /**
     * Fixed when the test instance is built; every date below is relative to it.
     */
    private val today = LocalDate.now()

    private fun item(id: String, name: String, category: String, color: String) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = name, category = category, subCategory = "",
        primaryColor = color, secondaryColors = emptyList(), colorHex = "#171717", pattern = "SOLID",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    /** A closet of four items, onboarding done; the app opens on the log tab. */
    private fun openLog(seed: suspend () -> Unit = {}) = runBlocking {
        // Completing onboarding first makes the home screen start on the fit tab, so the Log tab
        // is reachable.
        app.container.profileRepository.completeOnboarding()
        db.clothingItemDao().upsertAll(
            listOf(
                item("tee", "Blue Tee", "TOP", "Blue"), item("jeans", "Blue Jeans", "BOTTOM", "Blue"),
                item("shirt", "Red Shirt", "TOP", "Red"), item("sneakers", "White Sneakers", "FOOTWEAR", "White"),
            ),
        )
        // The seed runs after the items are inserted, so its wear logs and status changes refer to
        // existing ids.
        seed()
    }.let {
        // launch() returns the scenario that the test closes with use. The wait for "Log Day"
        // confirms the log tab has rendered.
        launch().also {
            waitForText("Log")
            rule.onNodeWithText("Log").performClick()
            waitForText("Log Day")
        }
    }

    /**
     * Month headers are shown upper-cased, so the expected text is upper-cased the same way.
     */
    private fun month(date: LocalDate) = DateUtils.monthYear.format(date).uppercase()

    /**
     * Reads the row straight from the DAO; the !! fails the test if the id is missing.
     */
    private fun stored(id: String) = runBlocking { db.clothingItemDao().getById(id)!! }

    @Test
    fun monthGridMovesPickedDayShowsItsLogsAndStatsFollow() {
        // The repository is read through .value, so this is the same instance the screen uses.
        val wearLogs = app.container.wearLogRepository.value
        val yesterday = today.minusDays(1)
        openLog {
            // A top worn six days ago unlocks tomorrow (TOP cooldown 7 days); the jeans are worn twice.
            wearLogs.logWear(today.minusDays(6).toEpochDay(), listOf("tee"), "CASUAL")
            wearLogs.logWear(today.minusDays(2).toEpochDay(), listOf("jeans"), "FORMAL")
            wearLogs.logWear(yesterday.toEpochDay(), listOf("jeans", "sneakers"), "PARTY")
            db.clothingItemDao().updateAvailabilityForIds(listOf("shirt"), "IN_LAUNDRY")
        }.use { scenario ->
            waitForText("4 items · 3 clean · 1 in laundry · 2-day streak")
            // Jeans are logged twice, the tee and sneakers once each, and the shirt never, which
            // gives "1 never worn".
            waitForText("Most worn: Blue Jeans (2×) · 1 never worn")
            waitForText("1 unlock(s) tomorrow")
            // Forward one month, then back two, lands on the month before today's.
            rule.onNodeWithText(">").performClick()
            waitForText(month(today.plusMonths(1)))
            rule.onNodeWithText("<").performClick()
            rule.onNodeWithText("<").performClick()
            waitForText(month(today.minusMonths(1)))
            // When yesterday falls in the current month, one step forward returns to it; otherwise
            // the previous month is already shown.
            if (yesterday.month == today.month) rule.onNodeWithText(">").performClick()
            waitForText(month(yesterday))
            // Changing months does not change the picked day, so the panel still shows today,
            // which has no log.
            rule.onNodeWithText("No outfit logged for this date yet.").assertExists()

            rule.onNodeWithText(yesterday.dayOfMonth.toString()).performClick()
            waitForText("PARTY")
            screenshot(scenario, "log-day")
        }
    }

    @Test
    fun logDayWithTwoPickedItemsSavesTheLogAndMarksThemWorn() {
        openLog().use { scenario ->
            rule.onNodeWithText("Log Day").performClick()
            waitForText("LOG WORN OUTFIT")
            // With no item picked, Save Log is disabled and a click stores nothing.
            rule.onNodeWithText("Save Log").assertIsNotEnabled().performClick()
            // The search filter matches "blue", so the red shirt disappears from the picker.
            rule.onNode(hasSetTextAction()).performTextInput("blue")
            waitForText("Blue Jeans")
            rule.onNodeWithText("Red Shirt").assertDoesNotExist()
            rule.onNodeWithText("Blue Tee").performClick()
            // The BOTTOM filter hides tops, but the tee stays picked for the save below.
            rule.onNodeWithText("BOTTOM").performClick()
            rule.waitUntil { rule.onAllNodesWithText("Blue Tee").fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("Blue Jeans").performClick()
            rule.onNodeWithText("SMART_CASUAL").performClick()
            screenshot(scenario, "log-picker")
            rule.onNodeWithText("Save Log").performClick()

            waitForText("Wear logged for ${today.format(DateUtils.logDate)}.")
            // Nothing is in laundry in this test. Today's log alone gives a 1-day streak.
            waitForText("4 items · 4 clean · 0 in laundry · 1-day streak")
            // Scrolls the first vertically scrollable node until the log row's action is visible.
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText("Mark Worn Items Laundry"))
            waitForText("SMART_CASUAL")
            val log = runBlocking { db.wearLogDao().getForDay(today.toEpochDay()) }.single()
            // The item ids are stored in the order they were picked.
            assertEquals(listOf("tee", "jeans"), log.itemIds)
            assertEquals("SMART_CASUAL", log.occasion)
            for (id in listOf("tee", "jeans")) {
                assertEquals(1, stored(id).wearCount)
                assertNotNull(stored(id).lastWornTimestamp)
            }
            assertEquals(0, stored("shirt").wearCount)
        }
    }

    @Test
    fun deletingADaysLogRemovesIt() {
        // Logs today, so the picked day shows this log as soon as the tab opens.
        openLog { app.container.wearLogRepository.value.logWear(today.toEpochDay(), listOf("shirt"), "FORMAL") }.use {
            waitForText("FORMAL")
            // Deleting removes the row from the database as well as from the screen, which the
            // assertion below confirms.
            rule.onNodeWithContentDescription("Delete log").performClick()
            waitForText("No outfit logged for this date yet.")
            assertTrue(runBlocking { db.wearLogDao().getForDay(today.toEpochDay()) }.isEmpty())
        }
    }

    @Test
    fun pendingLaundryBannerMovesItemsToLaundryOrKeepsThemClean() {
        // The banner's state is set directly, so the test does not depend on whatever normally
        // raises it.
        val banners = app.container.wearLogRepository.value.pendingLaundryBanner
        openLog {
            app.container.wearLogRepository.value.logWear(today.toEpochDay(), listOf("sneakers"), "CASUAL")
            banners.value = PendingLaundryBanner(listOf("tee", "jeans"), "Move Blue Tee to Laundry?")
        }.use {
            waitForText("Move Blue Tee to Laundry?")
            // The button moves every id in the banner, the jeans included, even though the message
            // names only the tee.
            rule.onNodeWithText("Move Top to Laundry").performClick()
            waitForText("Moved worn item(s) to Laundry.")
            rule.onNodeWithText("Move Blue Tee to Laundry?").assertDoesNotExist()
            // Tee and jeans are now in laundry, leaving the shirt and sneakers clean.
            waitForText("4 items · 2 clean · 2 in laundry · 1-day streak")
            assertEquals("IN_LAUNDRY", stored("tee").availabilityStatus)
            assertEquals("IN_LAUNDRY", stored("jeans").availabilityStatus)

            banners.value = PendingLaundryBanner(listOf("shirt"), "Move Red Shirt to Laundry?")
            waitForText("Move Red Shirt to Laundry?")
            rule.onNodeWithText("Keep Clean").performClick()
            // Keep Clean only hides the banner; the shirt's status stays CLEAN.
            rule.waitUntil { rule.onAllNodesWithText("Move Red Shirt to Laundry?").fetchSemanticsNodes().isEmpty() }
            assertEquals("CLEAN", stored("shirt").availabilityStatus)

            // The day's log row sends its worn items to laundry too.
            rule.onNodeWithText("Mark Worn Items Laundry").performScrollTo().performClick()
            // Polls the database until the row updates, because the write happens asynchronously
            // after the click.
            rule.waitUntil { stored("sneakers").availabilityStatus == "IN_LAUNDRY" }
        }
    }
}
