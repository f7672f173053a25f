/*
 * Small collection helpers shared by the app's caches.
 */
package app.util

import java.util.Collections

/** A read-only copy of this map that keeps its iteration order; later changes to the source don't show. */
fun <K, V> Map<K, V>.toImmutableMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> entries.first().let { (key, value) -> Collections.singletonMap(key, value) }
    else -> Collections.unmodifiableMap(LinkedHashMap(this))
}
