/*
 * Iterates the keys of a map whose values are collections by wrapping its entry iterator. next
 * returns each entry's key and remembers the entry. remove then drops that entry through the
 * delegate, subtracts its collection's size from the owner multimap's totalSize, and clears the
 * collection.
 */
package vision;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import nullness.NullableAnnotation;

public final class MapEntryIterator implements Iterator {
    public final Iterator delegate;
    public final MapConverters owner;
    @NullableAnnotation
    public Map.Entry currentEntry;

    public MapEntryIterator(MapConverters owner, Iterator iterator) {
        this.delegate = iterator;
        this.owner = owner;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        this.currentEntry = entry;
        return entry.getKey();
    }

    @Override
    public final void remove() {
        StateChecks.checkState(this.currentEntry != null, "no calls to next() since the last call to remove()");
        // The collection is taken before delegate.remove so its size can still be subtracted from
        // totalSize afterwards.
        Collection value = (Collection) this.currentEntry.getValue();
        this.delegate.remove();
        this.owner.multimap.totalSize -= value.size();
        value.clear();
        // Clearing currentEntry makes a second remove without an intervening next fail the state
        // check.
        this.currentEntry = null;
    }
}
