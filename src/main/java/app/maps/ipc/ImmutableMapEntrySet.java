/*
 * Holds a map's entries as a flat array of alternating keys and values and exposes them as an
 * immutable set of Map.Entry. Iteration and copying delegate to asImmutableList. createEntrySet
 * builds the ImmutableMapEntryList view that pairs up the array slots. Membership checks ask the
 * owning map through get instead of scanning the array.
 */
package app.maps.ipc;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSet {
    /**
     * For each of the entryCount entries, the key is at slot 2i and the value at slot 2i+1.
     */
    public final transient Object[] entries;
    public final transient MapConverters map;

    /**
     * Counts key-value pairs, not array slots; the list view reads twice this many slots.
     */
    public final transient int entryCount;

    public ImmutableMapEntrySet(MapConverters map, Object[] entries, int offset, int entryCount) {
        this.map = map;
        this.entries = entries;
        this.entryCount = entryCount;
    }


    @Override
    public final int copyInto(Object[] destination, int offset) {
        return this.asImmutableList().copyInto(destination, offset);
    }

    @Override
    public final boolean contains(Object candidate) {
        if (candidate instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) candidate;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A candidate counts as contained only if its value is non-null and equals what the
            // map returns for its key. A null value or a non-Entry candidate always gives false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final UnmodifiableIterator createEntryIterator() {
        return this.asImmutableList().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return this.asImmutableList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.entryCount;
    }

    @Override
    public final ImmutableList createEntrySet() {
        return new ImmutableMapEntryList(this);
    }

    public static int getEntryCount(ImmutableMapEntrySet entrySet) {
        return entrySet.entryCount;
    }

    public static Object[] getEntries(ImmutableMapEntrySet entrySet) {
        return entrySet.entries;
    }


}
