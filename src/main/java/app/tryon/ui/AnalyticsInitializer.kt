/*
 * Lazily finds the analytics object the telemetry client mirrors its events to: Firebase
 * Analytics for the app context when that library is on the class path, otherwise null (then the
 * client skips analytics).
 */
package app.tryon.ui

import android.content.Context
import app.feedback.TelemetryClient

class AnalyticsInitializer(private val kind: Int, private val client: TelemetryClient) : () -> Any? {
    override fun invoke(): Any? = runCatching {
        val analytics = Class.forName("com.google.firebase.analytics.FirebaseAnalytics")
        analytics.getMethod("getInstance", Context::class.java).invoke(null, client.appContext)
    }.getOrNull()
}
