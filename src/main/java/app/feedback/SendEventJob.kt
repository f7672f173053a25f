/*
 * Logs one event to analytics, then sends it with today's date and its params as JSON.
 */
package app.feedback

import java.time.LocalDate
import kotlinx.serialization.encodeToString

internal class SendEventJob(
    private val client: TelemetryClient,
    private val eventName: String,
    private val params: Map<String, String>,
) : Runnable {
    override fun run() {
        TelemetryClient.logEvent(client, eventName, params)
        val date = LocalDate.now().toString()
        // Falls back to an empty JSON object if encoding throws.
        val paramsJson = runCatching { client.json.encodeToString(params) }.getOrDefault("{}")
        client.sendTelemetry(eventName, date, paramsJson)
    }
}
