/*
 * The JSON settings of the telemetry client: payloads written with their defaults, unknown keys
 * in stored or returned JSON ignored.
 */
package app.feedback

import kotlinx.serialization.json.JsonBuilder

internal fun configureTelemetryJson(builder: JsonBuilder, kind: Int) {
    builder.encodeDefaults = true
    builder.ignoreUnknownKeys = true
}
