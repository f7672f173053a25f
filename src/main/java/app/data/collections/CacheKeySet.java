/*
 * Presents the keys of a B0.c_2 map as a set: membership and iteration go to the backing map, and
 * the size comes from the map's S field. EMPTY is built from the shared D0.b_2.a marker and
 * B0.c_2.T.
 */
package app.data.collections;

import C0.c_2;
import E5.h_2;

import java.util.Iterator;

import z0.e;

public final class CacheKeySet extends h_2 implements e {
    public static final CacheKeySet EMPTY;
    public final Object marker;
    public final Object keyCount;
    public final B0.c_2 backingMap;

    static {
        D0.b_2 marker = D0.b_2.a;
        EMPTY = new CacheKeySet(marker, marker, B0.c_2.T);
    }

    public CacheKeySet(Object marker, Object keyCount, B0.c_2 backingMap) {
        this.marker = marker;
        this.keyCount = keyCount;
        this.backingMap = backingMap;
    }

    @Override
    public final int b() {
        return backingMap.S;
    }

    @Override
    public final boolean contains(Object element) {
        // An element is in the set exactly when the backing map has it as a key.
        return backingMap.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        B0.c_2 map = this.backingMap;
        Object marker = this.marker;
        return new c_2(marker, map);
    }
}
