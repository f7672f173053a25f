/*
 * Runs one sync pass in order: a one-time install event, a once-per-day active event, then a flush
 * of queued feedback. Each step updates its preference only after a confirmed send, so a failed
 * step is tried again on the next run.
 */
package app.feedback

import java.time.LocalDate

internal class SyncTelemetryJob(private val client: TelemetryClient) : Runnable {
    override fun run() {
        // The ISO date string is compared with the stored last active date to detect a new day.
        val today = LocalDate.now().toString()

        // Daily-active: send on first launch and again each new calendar day.
        val sentInstall = client.prefs.getBoolean("install_sent", false)
        if (!sentInstall) {
            // The event is logged before the send, so a failed send logs it again on the next run.
            TelemetryClient.logEvent(client, "dallavia_first_install", mapOf("version" to "1.3.1"))
            if (client.sendTelemetry("app_install", today, "{}")) {
                client.prefs.edit().putBoolean("install_sent", true).apply()
            }
        }
        if (client.prefs.getString("last_active_date", null) != today) {
            TelemetryClient.logEvent(client, "dallavia_daily_active", mapOf("day" to today))
            if (client.sendTelemetry("daily_active", today, "{}") ||
                client.endpoint().isBlank()
            ) {
                client.prefs.edit().putString("last_active_date", today).apply()
            }
        }

        // Flush queued "send feedback" items. Anything that fails to send stays queued.
        val endpoint = client.endpoint()
        if (endpoint.isNotBlank()) {
            val pending = client.prefs.getStringSet("pending_feedback", emptySet()) ?: emptySet()
            if (pending.isNotEmpty()) {
                val remaining = mutableSetOf<String>()
                for (body in pending) {
                    // Failed bodies are kept and written back, and sent ones drop out, so the set
                    // is empty once all of them succeed.
                    if (!client.sendPayload(endpoint, body)) remaining.add(body)
                }
                val latest = client.prefs.getStringSet("pending_feedback", emptySet()) ?: emptySet()
                client.prefs.edit().putStringSet("pending_feedback", latest - (pending - remaining)).apply()
            }
        }
    }
}
