/*
 * Runs as a coroutine body that builds a feedback payload from a rating, a comment, the client's
 * install id and the device maker and model, then logs a telemetry event. After that it either
 * posts the payload as JSON to a webhook or queues it on the TelemetryClient. The returned
 * FeedbackResult tells which of the three outcomes happened.
 */
package app.feedback;

import D5.D_2;
import D5.m_2;

import J5.i;

import a6.l_2;

import android.os.Build;

import com.dallavia.app.data.analytics.UserFeedbackPayload;

import d6.w;

import kotlinx.serialization.json.Json;

import app.ui.outfit.c0_2;
import app.ui.outfit.f6_2;

public final class FeedbackSubmitTask extends i implements S5.e {
    public final String comment;
    public final TelemetryClient feedbackClient;
    public final int rating;

    public FeedbackSubmitTask(int rating, String comment, TelemetryClient telemetryClient, H5.d_2 completion) {
        super(2, completion);
        this.rating = rating;
        this.comment = comment;
        this.feedbackClient = telemetryClient;
    }

    @Override
    public final H5.d_2 create(Object value, H5.d_2 completion) {
        return new FeedbackSubmitTask(this.rating, this.comment, this.feedbackClient, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation builds a fresh task through create with the new completion, carrying
        // over the rating, comment and client rather than reusing this instance.
        return ((FeedbackSubmitTask) create((w) p1, (H5.d_2) p2)).invokeSuspend(D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object current) {
        I5.a_2 coroutineSingleton = I5.a_2.COROUTINE_SUSPENDED;
        c0_2.b(current);
        // The value from f6_2.c with bounds 1 and 5 is what goes into the payload, the fallback
        // comment and the logged event.
        int clamped = f6_2.c(this.rating, 1, 5);
        String trimmedComment = l_2.R(this.comment).toString();
        // When l_2.A holds for the comment, it is replaced by text built from the rating; a value
        // of 4 gives "4/5 quick star rating".
        String final_comment = l_2.A(trimmedComment) ? clamped + "/5 quick star rating" : trimmedComment;
        TelemetryClient client = this.feedbackClient;
        String installId = client.installId();
        CharSequence tempCategory = "General";
        String safeCategory = l_2.R(tempCategory).toString();
        if (l_2.A(safeCategory)) {
            safeCategory = "General";
        }

        String email = l_2.R("").toString();
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER);
        sb.append(' ');
        sb.append(Build.MODEL);
        String device = l_2.R(sb.toString()).toString();
        UserFeedbackPayload payload;
        payload = new UserFeedbackPayload(clamped, installId, safeCategory, final_comment, email, device);
        // The event is logged before any sending, so it is recorded whatever the outcome below.
        TelemetryClient.logEvent(client, "user_feedback_submitted", E5.D_2.d(new m_2[] {
                new m_2("rating", String.valueOf(clamped)),
                new m_2("category", safeCategory)
        }));
        String webhook = "https://script.google.com/macros/s/YOUR_DEPLOYMENT_ID/exec";
        String safeUrl = l_2.R(webhook).toString();
        if (l_2.A(safeUrl)) {
            TelemetryClient.queueFeedback(client, payload);
            return FeedbackResult.SAVED_LOCAL_NO_WEBHOOK;
        } else {
            Json json = client.json;
            json.getSerializersModule();
            // A false return from postToWebhook is what leads to the queued path and the retry
            // result.
            if (client.postToWebhook(safeUrl, json.encodeToString(UserFeedbackPayload.Companion.serializer(), payload))) {
                return FeedbackResult.SENT_ONLINE;
            }
            // Keep the feedback locally so it can be sent again later.
            TelemetryClient.queueFeedback(client, payload);

            return FeedbackResult.SAVED_LOCAL_RETRY_LATER;
        }
    }

}
