/*
 * The base URL the Gemini Retrofit service is built with. It stays Google's endpoint unless a run
 * or test points it elsewhere (a loopback stand-in): through baseUrlOverride, or the system
 * property dallavia.gemini.baseUrl.
 */
package com.dallavia.app.data.remote.gemini

object GeminiEndpoint {
    const val DEFAULT_BASE_URL = "https://generativelanguage.googleapis.com/"
    const val BASE_URL_PROPERTY = "dallavia.gemini.baseUrl"

    @Volatile
    var baseUrlOverride: String? = null

    val baseUrl: String
        get() = baseUrlOverride?.takeIf { it.isNotBlank() }
            ?: System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: DEFAULT_BASE_URL
}
