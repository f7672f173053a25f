/*
 * Sends usage telemetry and queued user feedback as JSON over HTTP, and mirrors events to a lazily
 * obtained analytics object. sendEvent and the sync job call sendTelemetry, which builds a
 * TelemetryPayload and passes it to sendPayload. One private SharedPreferences file holds the
 * install id, the sync flags and the pending feedback set.
 */
package app.feedback

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import app.tryon.ui.AnalyticsInitializer
import com.dallavia.app.data.analytics.TelemetryPayload
import com.dallavia.app.data.analytics.UserFeedbackPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

class TelemetryClient(context: Context, private val httpClient: OkHttpClient) {
    internal val appContext: Context = context.applicationContext
    internal val prefs: SharedPreferences = appContext.getSharedPreferences("dallavia_telemetry", Context.MODE_PRIVATE)
    /**
     * SupervisorJob keeps one failed event job from cancelling the others, and the IO dispatcher
     * suits the blocking HTTP calls.
     */
    private val analyticsScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField
    internal val json = Json { configureTelemetryJson(this, 19) }
    /**
     * Resolved on the first logEvent call, and logEvent skips analytics when this yields null.
     */
    private val analyticsLazy = lazy(AnalyticsInitializer(23, this))

    /**
     * Returns the stored id, or creates a random UUID when none is stored or it is blank, so the
     * id stays the same across runs.
     */
    @Synchronized
    fun getInstallId(): String {
        val existing = prefs.getString("install_id", null)
        if (!existing.isNullOrBlank()) return existing
        val id = UUID.randomUUID().toString()
        prefs.edit().putString("install_id", id).apply()
        return id
    }

    private fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()

    /** POST a JSON body to an Apps Script endpoint, treating the redirect as success. */
    fun sendPayload(url: String, body: String): Boolean {
        return runCatching {
            val payload = body.toByteArray(Charsets.UTF_8)
            val requestBody = payload.toRequestBody("text/plain; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                // Send an explicit Content-Length.
                .header("Content-Length", payload.size.toString())
                .build()
            httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                // Success needs a 2xx or 3xx code and a body without HTML, and a 2xx body must
                // also contain "ok":true. For example, 200 with {"ok":false} fails, 302 with an
                // empty body passes, and any thrown exception gives false.
                val redirected = response.code in 300..399
                val ok = (response.isSuccessful || redirected) &&
                    !text.contains("<html", ignoreCase = true) &&
                    (text.contains("\"ok\":true") || redirected)
                ok
            }
        }.getOrDefault(false)
    }

    // ── Usage telemetry (daily-active and events) ──

    /**
     * Send one event to the telemetry endpoint. Returns true on a confirmed write (`{"ok":true}`)
     * or a redirect.
     */
    internal fun sendTelemetry(eventName: String, date: String, paramsJson: String): Boolean {
        val url = endpoint()
        // A blank endpoint sends nothing, and callers get false.
        if (url.isBlank()) return false
        val body = TelemetryPayload(
            sdk = Build.VERSION.SDK_INT,
            event = eventName,
            installId = getInstallId(),
            model = deviceModel(),
            date = date,
            params = paramsJson,
        )
        return sendPayload(url, json.encodeToString(TelemetryPayload.serializer(), body))
    }

    /**
     * The webhook that takes telemetry and feedback posts; the "endpoint_url" preference or the
     * dallavia.webhook.url setting points it elsewhere (a local server in tests and runs).
     */
    fun endpoint(): String =
        (prefs.getString("endpoint_url", null) ?: System.getProperty("dallavia.webhook.url") ?: DEFAULT_ENDPOINT).trim()

    /**
     * Logs [eventName] and sends it to the telemetry endpoint in the background.
     */
    fun sendEvent(eventName: String, params: Map<String, String>) {
        // Returns at once, and the job runs on the IO scope.
        analyticsScope.launch { SendEventJob(this@TelemetryClient, eventName, params).run() }
    }

    fun track(eventName: String, params: Map<String, String>) = sendEvent(eventName, params)

    companion object {
        const val DEFAULT_ENDPOINT = "https://script.google.com/macros/s/DEPLOYMENT_ID/exec"

        @JvmStatic
        fun logEvent(client: TelemetryClient, eventName: String, params: Map<String, String>) {
            val analytics = client.analyticsLazy.value ?: return
            runCatching {
                val bundle = Bundle()
                for ((k, v) in params) {
                    // Keys are cut to 40 characters and values to 100 before they go into the
                    // bundle.
                    bundle.putString(k.take(40), v.take(100))
                }
                // Found by reflection, so it only calls an object with a public logEvent(String,
                // Bundle), and any failure is swallowed.
                val m = analytics.javaClass.getMethod("logEvent", String::class.java, Bundle::class.java)
                m.invoke(analytics, eventName.take(40), bundle)
            }
        }

        @JvmStatic
        fun queueFeedback(client: TelemetryClient, payload: UserFeedbackPayload) {
            val existing = client.prefs.getStringSet("pending_feedback", emptySet()) ?: emptySet()
            // Copied because the set returned by getStringSet must not be modified in place, and
            // identical payloads collapse into one entry.
            val next = existing.toMutableSet()
            next.add(client.json.encodeToString(UserFeedbackPayload.serializer(), payload))
            client.prefs.edit().putStringSet("pending_feedback", next).apply()
        }
    }
}
