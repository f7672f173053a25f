/*
 * Drives onboarding through MainActivity in Robolectric, using helpers inherited from AppStartTest
 * such as launch, rule, waitForText, waitForProfile, profile, screenshot and webhook. Each tap is
 * followed by a wait on the stored profile, so the next step begins only after the change reached
 * the repository. The gallery pick is answered by taking the started GET_CONTENT request from the
 * activity's shadow and returning three file URIs as ClipData. Later steps check that removing a
 * photo deletes its file and that finishing posts an onboarding_completed event.
 */
package app.onboarding

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.dallavia.app.AppStartTest
import com.dallavia.app.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Onboarding from a fresh install: style choices, body photos, style DNA, finish. */
class OnboardingStartTest : AppStartTest() {
    /**
     * Writes a 120x200 PNG into the app cache and returns its file URI; adding n to the fill
     * colour gives each portrait different pixels.
     */
    private fun portrait(n: Int): Uri {
        val file = File(app.cacheDir, "portrait$n.png")
        val bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFC68E6B.toInt() + n) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun onboardingPicksStyleAddsPhotosEvaluatesAndFinishes() {
        launch().use { scenario ->
            waitForText("WELCOME TO ATTIRE")
            // One style gender, one age group and two aesthetics more, one tap after another.
            rule.onNodeWithText("Women").performClick()
            waitForProfile { it.styleGender == "Women" }
            rule.onNodeWithText("26–35").performClick()
            waitForProfile { it.ageGroup == "26–35" }
            rule.onNodeWithText("Streetwear").performClick()
            waitForProfile { "Streetwear" in it.targetAesthetics }
            rule.onNodeWithText("Old Money").performClick()
            waitForProfile { "Old Money" in it.targetAesthetics }
            // The first two aesthetics are already in the list before any tap, so the two tapped
            // ones are appended after them in tap order.
            assertEquals(listOf("College Smart Casual", "Minimalist", "Streetwear", "Old Money"), profile().targetAesthetics)
            rule.onNodeWithText("Next: Body Photos").performClick()

            // With no photo the evaluation is refused with the repository's reason.
            waitForText("Evaluate My Style DNA")
            rule.onNodeWithText("Evaluate My Style DNA").performClick()
            waitForText("Please add 1–3 photos before evaluating your Style DNA.")

            // Three photos from the gallery, then one removed with its file.
            rule.onNodeWithText("Add From Gallery").performClick()
            // Lets the click that launches the picker settle, so that nextStartedActivityForResult
            // finds the request.
            rule.waitForIdle()
            scenario.onActivity { activity: MainActivity ->
                val shadow = shadowOf(activity)
                val request = shadow.nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                // newRawUri carries the first URI and the other two are added as further items,
                // giving three in pick order.
                val clip = ClipData.newRawUri("photos", portrait(1)).apply {
                    addItem(ClipData.Item(portrait(2)))
                    addItem(ClipData.Item(portrait(3)))
                }
                shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
            }
            waitForProfile { it.fullBodyImagePaths.size == 3 }
            val added = profile().fullBodyImagePaths
            // Waits until all three remove marks are composed before tapping the first one.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("✕").fetchSemanticsNodes().size == 3 }
            rule.onAllNodesWithText("✕")[0].performClick()
            waitForProfile { it.fullBodyImagePaths.size == 2 }
            // Removing the first photo keeps the others in their order, so the stored list equals
            // the original list without its head.
            assertEquals(added.drop(1), profile().fullBodyImagePaths)
            assertFalse(File(added[0]).exists())

            // The evaluation on the device fills the style DNA and shows it.
            rule.onNodeWithText("Evaluate My Style DNA").performScrollTo().performClick()
            waitForText("Your personal Style DNA is ready!")
            val dna = profile()
            assertTrue(dna.skinUndertone.isNotBlank() && dna.seasonalPalette.isNotBlank())
            waitForText("Undertone: ${dna.skinUndertone} • ${dna.seasonalPalette}")
            screenshot(scenario, "onboarding-dna")

            // Finishing opens fit, marks the profile and reports the event.
            rule.onNodeWithText("Enter Attire").performScrollTo().performClick()
            waitForText("TODAY'S FIT")
            assertTrue(profile().onboardingCompleted)
            // Checked as a JSON fragment in the webhook's recorded bodies, and waited for because
            // the post may arrive after the screen has changed.
            rule.waitUntil(10_000) { webhook.posts.any { "\"event\":\"onboarding_completed\"" in it.body } }
        }
    }
}
