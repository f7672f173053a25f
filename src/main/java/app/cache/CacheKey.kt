/*
 * Pairs a string with an extras map, stored through toImmutableMap, to form a lookup key. Equals
 * and hashCode cover both parts, so keys with the same string but different extras stay distinct.
 */
package app.cache

import app.util.toImmutableMap

/**
 * Lookup key for a cached value. Two keys are equal if their [key] and [extras] are equal.
 */
class CacheKey(
    val key: String,
    extras: Map<String, Any?>,
) {
    val extras: Map<String, Any?> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        return key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
