/*
 * Runs as a coroutine body that builds a feedback payload from a rating, a comment, the client's
 * install id and the device maker and model, then logs a telemetry event. After that it either
 * posts the payload as JSON to a webhook or queues it on the TelemetryClient. The returned
 * FeedbackResult tells which of the three outcomes happened.
 */
package app.feedback;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import android.os.Build;

import com.dallavia.app.data.analytics.UserFeedbackPayload;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.json.Json;

public final class FeedbackSubmitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String comment;
    public final TelemetryClient feedbackClient;
    public final int rating;

    public FeedbackSubmitTask(int rating, String comment, TelemetryClient telemetryClient, Continuation completion) {
        super(2, completion);
        this.rating = rating;
        this.comment = comment;
        this.feedbackClient = telemetryClient;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FeedbackSubmitTask(this.rating, this.comment, this.feedbackClient, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation builds a fresh task through create with the new completion, carrying
        // over the rating, comment and client rather than reusing this instance.
        return ((FeedbackSubmitTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object current) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(current);
        // The value from coerceIn with bounds 1 and 5 is what goes into the payload, the fallback
        // comment and the logged event.
        int clamped = RangesKt.coerceIn(this.rating, 1, 5);
        String trimmedComment = StringsKt.trim(this.comment).toString();
        // When the comment is blank, it is replaced by text built from the rating; a value
        // of 4 gives "4/5 quick star rating".
        String final_comment = StringsKt.isBlank(trimmedComment) ? clamped + "/5 quick star rating" : trimmedComment;
        TelemetryClient client = this.feedbackClient;
        String installId = client.getInstallId();
        CharSequence tempCategory = "General";
        String safeCategory = StringsKt.trim(tempCategory).toString();
        if (StringsKt.isBlank(safeCategory)) {
            safeCategory = "General";
        }

        String email = StringsKt.trim("").toString();
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER);
        sb.append(' ');
        sb.append(Build.MODEL);
        String device = StringsKt.trim(sb.toString()).toString();
        UserFeedbackPayload payload;
        payload = new UserFeedbackPayload("feedback", "android_app", installId, "1.3.1 (5)", clamped, safeCategory, final_comment, email, device);
        // The event is logged before any sending, so it is recorded whatever the outcome below.
        TelemetryClient.logEvent(client, "user_feedback_submitted", MapsKt.mapOf(new Pair[] {
                new Pair("rating", String.valueOf(clamped)),
                new Pair("category", safeCategory)
        }));
        String webhook = client.endpoint();
        String safeUrl = StringsKt.trim(webhook).toString();
        if (StringsKt.isBlank(safeUrl)) {
            TelemetryClient.queueFeedback(client, payload);
            return FeedbackResult.SAVED_LOCAL_NO_WEBHOOK;
        } else {
            Json json = client.json;
            json.getSerializersModule();
            // A false return from postToWebhook is what leads to the queued path and the retry
            // result.
            if (client.sendPayload(safeUrl, json.encodeToString(UserFeedbackPayload.Companion.serializer(), payload))) {
                return FeedbackResult.SENT_ONLINE;
            }
            // Keep the feedback locally so it can be sent again later.
            TelemetryClient.queueFeedback(client, payload);

            return FeedbackResult.SAVED_LOCAL_RETRY_LATER;
        }
    }

}
