/*
 * Tests TelemetryClient's offline queue. Feedback submitted while the endpoint is unreachable is
 * kept in prefs, then sent by SyncTelemetryJob once a live server is set.
 */
package app.feedback

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.webhook.WebhookStubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TelemetryClientTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * FeedbackSubmitTask is cast to a suspend function and run on the runBlocking scope, so submit
     * returns its FeedbackResult synchronously.
     */
    @Suppress("UNCHECKED_CAST")
    private fun submit(client: TelemetryClient, rating: Int, comment: String): FeedbackResult = runBlocking {
        val task = FeedbackSubmitTask(rating, comment, client, null) as suspend CoroutineScope.() -> FeedbackResult
        task(this)
    }

    @Test
    fun feedbackIsQueuedWhileWebhookIsDownAndSentAtNextSync() {
        val client = TelemetryClient(context, OkHttpClient())
        // A server that has been stopped: nothing listens on its port any more.
        val down = WebhookStubServer(manifestFile = null).also { it.close() }
        client.prefs.edit().putString("endpoint_url", down.webhookUrl).commit()

        // Rating 9 and a blank comment are both stored as given; the counts below show one queued
        // entry.
        assertEquals(FeedbackResult.SAVED_LOCAL_RETRY_LATER, submit(client, 9, "  "))
        assertEquals(1, client.prefs.getStringSet("pending_feedback", emptySet())!!.size)

        WebhookStubServer(manifestFile = null).use { server ->
            client.prefs.edit().putString("endpoint_url", server.webhookUrl).commit()
            // The sync reads the endpoint that is current when it runs, so it sends to the live
            // server.
            SyncTelemetryJob(client).run()

            val feedback = server.posts.single { it.isFeedback }
            // The rating is clamped to 5 and a blank comment becomes the star-rating text.
            assertTrue(feedback.body.contains("\"rating\":5"))
            assertTrue(feedback.body.contains("5/5 quick star rating"))
            // Besides the feedback, this sync produces two telemetry posts.
            assertEquals(2, server.posts.count { it.isTelemetry })
            assertTrue(client.prefs.getStringSet("pending_feedback", emptySet())!!.isEmpty())

            // The next sync on the same day sends nothing new.
            SyncTelemetryJob(client).run()
            // Still three posts after a second sync: the queue is empty, and no new telemetry is
            // sent on the same day.
            assertEquals(3, server.posts.size)
        }
    }
}
