/*
 * Abstract base with no members that only implements RuntimeContract.
 */
package app.persistent.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class PersistentSetBase implements KMappedMarker {
}
