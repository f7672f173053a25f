/*
 * Turns string lists into JSON array text for a single Room column and parses that text back. Both
 * directions share one lenient Json instance.
 */
package com.dallavia.app.data.local.db

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Room [TypeConverter]s for List<String> fields.
 *
 * Stored lists are encoded as JSON arrays; unreadable values decode to an empty list.
 */
@Suppress("unused") // referenced via @TypeConverters
class Converters {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * A null list is stored as "[]", so reading it back gives an empty list rather than null.
     */
    @TypeConverter
    fun fromStringList(items: List<String>?): String =
        json.encodeToString(ListSerializer(String.serializer()), items ?: emptyList())

    @TypeConverter
    fun toStringList(value: String?): List<String> {
        if (value.isNullOrBlank()) return emptyList()
        return runCatching {
            json.decodeFromString(
                ListSerializer(String.serializer()),
                value
            )
        }.getOrDefault(emptyList())
    }
}
