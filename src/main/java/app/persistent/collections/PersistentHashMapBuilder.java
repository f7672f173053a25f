/*
 * Mutable builder over a persistent hash map whose root node, size and owner come from
 * HashMapBuilderBase. build() turns the current node into an immutable PersistentHashMap and
 * reuses the cached one when the node has not changed. The Object-typed lookups check the type
 * first. Keys that are not ModifierFactory and values that are not LocalValueHolder count as
 * absent and are never cast.
 */
package app.persistent.collections;

import ownership.OwnershipToken;
import persistent.HashMapBase;
import persistent.HashMapBuilderBase;
import persistent.MapNode;
import runtime.LocalValueHolder;
import runtime.ModifierFactory;

public final class PersistentHashMapBuilder extends HashMapBuilderBase {
    /**
     * build() reads this map's node, so it must be set before the first build; PersistentHashMap
     * sets it right after constructing the builder.
     */
    public PersistentHashMap map;

    @Override
    public final PersistentHashMap build() {
        PersistentHashMap persistentHashMap;
        MapNode builderNode = this.node;
        PersistentHashMap current = this.map;
        // A changed root node means the cached map is stale: take a fresh owner and rebuild.
        if (builderNode != current.node) {
            this.owner = new OwnershipToken();
            persistentHashMap = new PersistentHashMap(this.node, this.size);
        } else {
            persistentHashMap = current;
        }
        // Caching the result means a second build() with no edits in between returns the very same
        // instance.
        this.map = persistentHashMap;
        return persistentHashMap;
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key of any other type answers false without reaching the base lookup.
        return !(obj instanceof ModifierFactory) ? false : super.containsKey((ModifierFactory) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return !(obj instanceof LocalValueHolder) ? false : super.containsValue((LocalValueHolder) obj);
    }

    @Override
    public final Object get(Object obj) {
        // Keys of other types give null here, the same as a missing key.
        if (obj instanceof ModifierFactory) {
            return (LocalValueHolder) super.get((ModifierFactory) obj);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // A key of the wrong type returns obj2 unchanged, without casting it.
        return !(obj instanceof ModifierFactory) ? obj2 : (LocalValueHolder) super.getOrDefault((ModifierFactory) obj, (LocalValueHolder) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (obj instanceof ModifierFactory) {
            return (LocalValueHolder) super.remove((ModifierFactory) obj);
        }
        return null;
    }

    public PersistentHashMapBuilder(HashMapBase map) {
        super(map);
    }
}
