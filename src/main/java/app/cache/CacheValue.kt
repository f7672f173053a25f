/*
 * Bundles a cached Image with its extras map, stored through toImmutableMap. Equality and the
 * 31-based hash combine the image's own equals and hashCode with the map's, so two values match
 * only when both parts do.
 */
package app.cache

import coil3.Image
import app.util.toImmutableMap

/**
 * Cached value. Two values are equal if their [image] and [extras] are equal.
 */
class CacheValue(
    val image: Image,
    extras: Map<String, Any?>,
) {
    val extras: Map<String, Any?> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheValue) return false
        return image == other.image && extras == other.extras
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
