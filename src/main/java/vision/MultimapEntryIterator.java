/*
 * Iterates the owner's key-to-collection map, returning each key paired with a collection wrapped
 * by the owner's multimap. Removal drops the whole key and keeps the multimap's totalSize in step.
 */
package vision;

import nullness.NullableAnnotation;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapEntryIterator implements Iterator {

  public final Iterator entryIterator;
  @NullableAnnotation
  public Collection currentCollection;
  public final PinCreateEvent owner;

  public MultimapEntryIterator(PinCreateEvent owner) {
    this.owner = owner;
    this.entryIterator = owner.map.entrySet().iterator();
  }

  @Override
  public final boolean hasNext() {
    return this.entryIterator.hasNext();
  }

  @Override
  public final Object next() {
    Map.Entry entry = (Map.Entry) this.entryIterator.next();
    this.currentCollection = (Collection) entry.getValue();
    Object key = entry.getKey();
    Collection value = (Collection)entry.getValue();
    return new ImmutableEntry(key,
            this.owner.multimap.wrapCollection(key, value));
  }

  @Override
  public final void remove() {
    // next() sets currentCollection and remove clears it, so a second remove, or one before any
    // next, fails here.
    Preconditions.checkState(this.currentCollection != null, "no calls to next() since the last call to remove()");
    this.entryIterator.remove();
    // Subtract before clearing, while size() still counts the removed values; removing a key with
    // 3 values lowers totalSize by 3.
    this.owner.multimap.totalSize -= this.currentCollection.size();
    this.currentCollection.clear();
    this.currentCollection = null;
  }
}
