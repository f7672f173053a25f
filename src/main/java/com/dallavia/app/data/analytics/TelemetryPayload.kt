/*
 * Defines the usage telemetry record that TelemetryClient encodes: the Android SDK level, the
 * event name, the install id, the device model, the event date and the event parameters as a JSON
 * string.
 */
package com.dallavia.app.data.analytics

import kotlinx.serialization.Serializable

@Serializable
data class TelemetryPayload(
    val sdk: Int,
    val event: String,
    val installId: String,
    val model: String,
    val date: String,
    val params: String,
)
