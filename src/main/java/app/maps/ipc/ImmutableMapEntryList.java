/*
 * Presents the entries of an ImmutableMapEntrySet as a read-only list of key-value pairs. Each
 * pair is built on demand from the set's flat array.
 */
package app.maps.ipc;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableMapEntryList extends ImmutableList {
    public final ImmutableMapEntrySet entrySet;

    public ImmutableMapEntryList(ImmutableMapEntrySet entrySet) {
        super(0);
        this.entrySet = entrySet;
    }

    @Override
    public final int size() {
        return this.entrySet.entryCount;
    }

    @Override
    public final Object get(int index) {
        // The index must lie in 0..entryCount-1, or checkElementIndex rejects it before the array
        // is touched.
        Preconditions.checkElementIndex(index, this.entrySet.entryCount, "index");
        // keys and values alternate in the backing array
        int keyIndex = index + index;
        Object key = this.entrySet.entries[keyIndex];
        // A null key or value throws NullPointerException instead of producing an entry.
        Objects.requireNonNull(key);
        Object value = this.entrySet.entries[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
