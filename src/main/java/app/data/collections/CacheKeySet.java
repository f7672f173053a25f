/*
 * Presents the keys of a persistent hash map as a set: membership and iteration go to the backing
 * map, and the size comes from the map's size. EMPTY is built from the shared EndOfChain marker and
 * the empty persistent hash map.
 */
package app.data.collections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSetIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.AbstractSet;

public final class CacheKeySet extends AbstractSet implements ImmutableSet {
    public static final CacheKeySet EMPTY;
    public final Object marker;
    public final Object keyCount;
    public final PersistentHashMap backingMap;

    static {
        EndOfChain marker = EndOfChain.INSTANCE;
        EMPTY = new CacheKeySet(marker, marker, PersistentHashMap.Companion.emptyOf$runtime_release());
    }

    public CacheKeySet(Object marker, Object keyCount, PersistentHashMap backingMap) {
        this.marker = marker;
        this.keyCount = keyCount;
        this.backingMap = backingMap;
    }

    @Override
    public final int getSize() {
        return backingMap.getSize();
    }

    @Override
    public final boolean contains(Object element) {
        // An element is in the set exactly when the backing map has it as a key.
        return ((Map) backingMap).containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        PersistentHashMap map = this.backingMap;
        Object marker = this.marker;
        return new PersistentOrderedSetIterator(marker, map);
    }
}
