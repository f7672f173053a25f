/*
 * Immutable hash map keyed by ModifierFactory and valued by LocalValueHolder, used as a
 * CompositionLocalMap, with its root MapNode and element count held in HashMapBase. Edits go
 * through a PersistentHashMapBuilder seeded with this map, whose build() returns this same
 * instance when no edit replaced the root node. The Object-typed lookups reject keys and values of
 * other types before delegating.
 */
package app.persistent.collections;

import builders.MapBuilder;
import persistent.HashMapBase;
import persistent.HashMapBuilderBase;
import persistent.MapNode;
import runtime.CompositionLocalMap;
import runtime.LocalValueHolder;
import runtime.ModifierFactory;

public final class PersistentHashMap extends HashMapBase implements CompositionLocalMap {
    /**
     * Shared empty instance on the empty root node with size 0.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(MapNode.EMPTY, 0);

    @Override
    public final HashMapBuilderBase newBuilder() {
        PersistentHashMapBuilder persistentHashMapBuilder = new PersistentHashMapBuilder(this);
        // Seeding map with this lets an unedited builder's build() return this instance.
        persistentHashMapBuilder.map = this;
        return persistentHashMapBuilder;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return !(obj instanceof ModifierFactory) ? false : super.containsKey((ModifierFactory) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return !(obj instanceof LocalValueHolder) ? false : super.containsValue((LocalValueHolder) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (obj instanceof ModifierFactory) {
            return (LocalValueHolder) super.get((ModifierFactory) obj);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // Non-ModifierFactory keys return the given default as is.
        return !(obj instanceof ModifierFactory) ? obj2 : (LocalValueHolder) super.getOrDefault((ModifierFactory) obj, (LocalValueHolder) obj2);
    }

    @Override
    public final MapBuilder builder() {
        PersistentHashMapBuilder persistentHashMapBuilder = new PersistentHashMapBuilder(this);
        // Same seeding as newBuilder, so both entry points give builders that behave identically.
        persistentHashMapBuilder.map = this;
        return persistentHashMapBuilder;
    }

    public PersistentHashMap(MapNode node, int size) {
        super(node, size);
    }
}
