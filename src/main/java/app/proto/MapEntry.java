/*
 * Map entry bound to one key of a CompactHashMap, caching the slot where that key sat when the
 * entry was made. Reads and writes go to the map's delegate when one exists. Otherwise the cached
 * index is rechecked, and looked up again if stale, before the values array is used.
 */
package app.proto;

import java.util.Map;

public final class MapEntry extends AbstractMapEntry {
    public final CompactHashMap owner;
    public final Object key;
    public int index;

    public final Object getKey() {
        return this.key;
    }

    public MapEntry(CompactHashMap compactHashMap, int i) {
        super(0);
        this.owner = compactHashMap;
        this.key = CompactHashMap.keyAt(compactHashMap, i);
        this.index = i;
    }

    public final void refreshIndex() {
        // The cached slot is stale when it is -1, lies at or past the current size, or holds a
        // different key; indexOfKey then gives the current slot, or -1 if the key is gone.
        if (this.index == -1 || this.index >= this.owner.size() || !ObjectsUtil.equal(this.key, this.owner.keys()[this.index])) {
            this.index = CompactHashMap.indexOfKey(this.owner, this.key);
        }
    }

    public final Object getValue() {
        Map delegate = this.owner.delegate();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        refreshIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return this.owner.values()[i];
    }

    public final Object setValue(Object obj) {
        Map delegate = this.owner.delegate();
        if (delegate != null) {
            return delegate.put(this.key, obj);
        }
        refreshIndex();
        int i = this.index;
        // If the key is no longer in the map, setValue puts it back with the new value and returns
        // null as the old value.
        if (i == -1) {
            this.owner.put(this.key, obj);
            return null;
        }
        Object oldValue = this.owner.values()[i];
        CompactHashMap.setValueAt(this.owner, this.index, obj);
        return oldValue;
    }
}
