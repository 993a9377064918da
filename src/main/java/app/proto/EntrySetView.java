/*
 * Abstract entry-set view over the map returned by getBackingMap; several methods cast that map to
 * MultimapAsMapView, so a subclass must return one. Membership is decided by looking up the
 * entry's key and comparing values. Removals go through the key set of the view's multimap, and
 * size is read from its map field.
 */
package app.proto;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import app.annotations.NullableAnnotation;

public abstract class EntrySetView extends AbstractSetView {
    public EntrySetView() {
        super(0);
    }

    public abstract Map getBackingMap();

    public final void clear() {
        ((MultimapAsMapView) getBackingMap()).clear();
    }

    /**
     * An entry is present when the map's value for its key equals the entry's value. A null match
     * counts only if the key really is in the wrapped map, so the entry (k, null) for an absent k
     * gives false.
     */
    public boolean contains(@NullableAnnotation Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = SafeMapUtils.getOrNull(getBackingMap(), key);
            if (ObjectsUtil.equal(value, entry.getValue())) {
                if (value != null || SafeMapUtils.containsKeySafe(((MultimapAsMapView) getBackingMap()).map, key)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final boolean isEmpty() {
        return ((AbstractMap) getBackingMap()).isEmpty();
    }

    /**
     * Removal is by key, and only after contains has confirmed the whole entry, so an entry with a
     * different value leaves the map unchanged.
     */
    public boolean remove(@NullableAnnotation Object obj) {
        if (contains(obj) && obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            return ((MultimapAsMapView) getBackingMap()).multimap.keySet().remove(entry.getKey());
        }
        return false;
    }

    /**
     * The set-based helper is tried first, and iteration over the argument is the fallback when it
     * throws UnsupportedOperationException. A null collection throws NullPointerException, which
     * is not caught.
     */
    public final boolean removeAll(Collection collection) {
        try {
            Objects.requireNonNull(collection);
            return CollectionHelper.removeAllFromSet(this, (Collection<?>) collection);
        } catch (UnsupportedOperationException unused) {
            return CollectionHelper.removeAllFromIterator(this, collection.iterator());
        }
    }

    public final boolean retainAll(Collection collection) {
        try {
            Objects.requireNonNull(collection);
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Capacity of the key set: sizes below 3 get one added (2 becomes 3), sizes below 2^30
            // are divided by 0.75 and rounded up (12 becomes 16), and larger sizes use
            // Integer.MAX_VALUE.
            int size = collection.size();
            if (size < 3) {
                Checks.checkNonNegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) Math.ceil(((double) size) / 0.75d);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(size);
            // Only entries that contains confirms give their keys, so retainAll on the key set
            // keeps just the keys of fully matching entries.
            for (Object next : collection) {
                if (contains(next) && (next instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) next).getKey());
                }
            }
            return ((MultimapAsMapView) getBackingMap()).multimap.keySet().retainAll(hashSet);
        }
    }

    public final int size() {
        return ((MultimapAsMapView) getBackingMap()).map.size();
    }

    public EntrySetView(int unused) {
        super(0);
    }
}
