/*
 * End-to-end tests of the studio's feedback card after onboarding. One test checks that a 4-star
 * rating and note reach the test webhook; the other checks that e-mail sends them through a share
 * chooser.
 */
package app.feedback

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dallavia.app.AppStartTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The studio's feedback card, from the start: to the webhook or by e-mail. */
class FeedbackStartTest : AppStartTest() {
    /**
     * Opens the card, picks 4 stars and types the note; both tests rely on this same input.
     */
    private fun openFeedback() {
        waitForText("Studio")
        rule.onNodeWithText("Studio").performClick()
        rule.onNodeWithText("Send App Feedback").performClick()
        waitForText("What should we fix or add?")
        // The rating is picked before the note is typed, and both appear in what is sent.
        rule.onNodeWithText("4★").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("More rain outfits")
    }

    @Test
    fun feedbackWithRatingAndNoteReachesTheWebhook() {
        runBlocking { app.container.profileRepository.completeOnboarding() }
        launch().use { scenario ->
            openFeedback()
            screenshot(scenario, "feedback")
            rule.onNodeWithText("Send").performClick()
            waitForText("Thanks! Feedback sent.")
        }
        // single() fails if there is not exactly one feedback post.
        val post = webhook.posts.single { it.isFeedback }
        assertTrue(post.body, "More rain outfits" in post.body && "4" in post.body)
    }

    @Test
    fun emailFeedbackStartsAChooserWithRatingAndNote() {
        runBlocking { app.container.profileRepository.completeOnboarding() }
        launch().use {
            openFeedback()
            rule.onNodeWithText("E-mail").performClick()
            rule.waitForIdle()
        }
        // The chooser is read after the scenario closes, from the activities recorded by
        // Robolectric's application shadow.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The exact body is compared, so this test pins the subject line format, the rating, the
        // note and the trailing newline.
        assertEquals("Attire v1.3.1 Feedback (4/5 stars)\nNote: More rain outfits\n", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
