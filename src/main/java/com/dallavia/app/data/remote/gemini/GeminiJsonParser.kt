/*
 * Turns model text replies into typed objects: decode cleans the text with stripMarkdownFences,
 * then parses it with one shared Json that ignores unknown keys, accepts lenient syntax and
 * coerces invalid values to defaults.
 */
package com.dallavia.app.data.remote.gemini

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer
import kotlin.math.min

object GeminiJsonParser {

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.coerceInputValues = true
    }

    val json: Json = Json { configureJson(this) }

    inline fun <reified T> decode(rawText: String): T {
        val cleaned = stripMarkdownFences(rawText)
        return json.decodeFromString<T>(json.serializersModule.serializer(), cleaned)
    }

    /**
     * Removes leading and trailing ``` fences and trims any text around the JSON object or array payload.
     */
    fun stripMarkdownFences(raw: String): String {
        var t = raw.trim()
        if (t.startsWith("```")) {
            // Tagged fences are removed before the bare one, otherwise stripping ``` first would
            // leave json at the start of the text.
            t = t
                .removePrefix("```json")
                .removePrefix("```JSON")
                .removePrefix("```")
                .trim()
            if (t.endsWith("```")) {
                t = t.removeSuffix("```").trim()
            }
        }
        val objectStart = t.indexOf('{')
        val arrayStart = t.indexOf('[')
        // Starts at whichever opener comes first; for x [1] {} that is the bracket at index 2,
        // giving [1].
        val start = when {
            objectStart == -1 && arrayStart == -1 -> return t
            objectStart == -1 -> arrayStart
            arrayStart == -1 -> objectStart
            else -> min(objectStart, arrayStart)
        }
        val end = t.lastIndexOf(if (t[start] == '{') '}' else ']')
        // If the matching closer is missing, end is -1 and the text is returned as it stands.
        if (end > start) {
            t = t.substring(start, end + 1).trim()
        }
        return t
    }
}
