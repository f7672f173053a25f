/*
 * Drives the Studio tab through MainActivity once a profile has been onboarded and given generated
 * body photos. It covers the hub's profile badge, the guide and settings screens, and the Body &
 * Skin DNA screen's re-evaluation, name edit and share chooser. It also covers the guide buttons
 * that lead to other tabs. Each test calls seed before launch, so the stored profile and photos
 * are in place when the activity first reads them. back() returns from a sub-screen and waits for
 * the hub header before the next click.
 */
package app.ui.settings

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.dallavia.app.AppStartTest
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The studio tab after onboarding: hub, Body & Skin DNA and the guide. */
class StudioStartTest : AppStartTest() {
    /**
     * A getter, so each use resolves through whatever app ApplicationProvider returns at the time
     * of the call.
     */
    private val profiles get() = app.container.profileRepository

    /** Onboarded, with [photos] stored body photos. */
    private fun seed(photos: Int) = runBlocking {
        // This is the repository's own onboarding call, not AppStartTest's retrying
        // completeOnboarding.
        profiles.completeOnboarding()
        // With photos = 0 the range 1..0 is empty, so an empty list is stored.
        profiles.addFullBodyPhotos((1..photos).map { n ->
            val file = File(app.cacheDir, "body$n.png")
            // toInt is needed because an 0xFF… literal exceeds Int.MAX_VALUE and is typed Long,
            // while eraseColor takes an Int.
            val bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFC68E6B.toInt()) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // File URIs point at the cache copies just written.
            Uri.fromFile(file)
        })
    }

    private fun back() {
        rule.onNodeWithText("Back").performClick()
        // Waiting for the hub header keeps the next click from landing on the screen that is being
        // left.
        waitForText("STUDIO")
    }

    @Test
    fun hubShowsTheProfileCardAndOpensTheGuideAndSettings() {
        seed(photos = 2)
        // The expected badge is built from the repository's own analysis of the seeded profile, so
        // the test does not depend on which palette or face shape comes out.
        val dna = runBlocking { profiles.analyzeStyleDna(null) }
        launch().use { scenario ->
            waitForText("Studio")
            rule.onNodeWithText("Studio").performClick()
            // Locale.ROOT keeps the upper-casing independent of the device locale; "2 PHOTOS"
            // matches seed(photos = 2).
            val badge = "${dna.seasonalPalette.uppercase(Locale.ROOT)} • ${dna.faceShape.uppercase(Locale.ROOT)} FACE • 2 PHOTOS"
            waitForText(badge)
            screenshot(scenario, "studio-hub")
            rule.onNodeWithText("How To Use Attire").performClick()
            waitForText("HOW TO USE ATTIRE")
            back()
            rule.onNodeWithText("Settings & Rules").performClick()
            waitForText("SETTINGS & RULES")
            // The feedback card's dialog is run by SettingsStartTest (settings area).
        }
    }

    @Test
    fun bodyDnaReEvaluatesEditsTheNameAndSharesTheProfile() {
        seed(photos = 2)
        launch().use { scenario ->
            waitForText("Studio")
            rule.onNodeWithText("Studio").performClick()
            rule.onNodeWithText("My Style Profile").performClick()
            waitForText("BODY & SKIN DNA")
            // Two of the three allowed photo slots are filled by the seed.
            waitForText("REFERENCE PHOTOS (2/3)")
            rule.onNodeWithText("Add your photos to evaluate your palette.").assertExists()

            rule.onNodeWithText("Re-Evaluate My Photos").performClick()
            // The palette is written asynchronously, so the test polls the stored profile before
            // reading bestColors for the expected "Best: …" line.
            waitForProfile { it.seasonalPalette.isNotBlank() }
            waitForText("Best: " + profile().bestColors.joinToString(", "))

            val list = rule.onNode(hasScrollToNodeAction())
            // The name field is scrolled into the list's view first, so the text input reaches a
            // laid-out node.
            list.performScrollToNode(hasSetTextAction())
            rule.onNode(hasSetTextAction()).performTextInput("Asha")
            waitForProfile { it.displayName == "Asha" }
            screenshot(scenario, "studio-profile")

            list.performScrollToNode(hasText("Send via Email / Share"))
            rule.onNodeWithText("Send via Email / Share").performClick()
            rule.waitForIdle()
            // Robolectric records the started intent instead of showing a chooser; the inner
            // intent holds the shared text.
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            // Passing text as the message prints the whole shared body if either the name or the
            // palette is missing.
            assertTrue(text, "Asha" in text && profile().seasonalPalette in text)
        }
    }

    @Test
    fun guideButtonsOpenTheTabsTheyName() {
        seed(photos = 0)
        launch().use {
            waitForText("Studio")
            rule.onNodeWithText("Studio").performClick()
            rule.onNodeWithText("How To Use Attire").performClick()
            waitForText("HOW TO USE ATTIRE")
            rule.onNodeWithText("Open My Profile").performScrollTo().performClick()
            waitForText("BODY & SKIN DNA")
            // Back from the profile returns to the guide, which the first loop pass waits for.
            rule.onNodeWithText("Back").performClick()
            // The tab buttons leave the studio tab with its guide saved; the Studio tab brings it back.
            for ((button, screen) in listOf("Go to Closet" to "CLOSET VAULT", "Go to Fit" to "TODAY'S FIT", "Go to Log" to "WEAR LOG")) {
                waitForText("HOW TO USE ATTIRE")
                rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(button))
                rule.onNodeWithText(button).performClick()
                waitForText(screen)
                rule.onNodeWithText("Studio").performClick()
            }
        }
    }
}
