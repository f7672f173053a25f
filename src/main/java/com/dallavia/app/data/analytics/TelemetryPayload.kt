/*
 * One usage-telemetry record (install, daily-active or a named event) as posted to the webhook.
 */
package com.dallavia.app.data.analytics

import kotlinx.serialization.Serializable

@Serializable
data class TelemetryPayload(
    val type: String = "telemetry",
    val sdk: Int,
    val event: String,
    val installId: String,
    val model: String,
    val date: String,
    val params: String,
)
