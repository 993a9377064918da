/*
 * Immutable set view that checks membership through a map and iterates and copies through a list.
 * contains is true when map.get returns non-null for the object, and size comes from the map, not
 * the list.
 */
package app.maps.ipc;

import java.util.Iterator;

import annotation.NullableAnnotation;

public final class WeightedPoint extends ImmutableSet {
   public final transient MapConverters map;
   public final transient ImmutableList list;

   public WeightedPoint(MapConverters map, ImmutableList list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public int copyIntoArray(Object[] destination, int offset) {
      // Copying delegates to the list, which returns the next free index after the copied
      // elements.
      return this.list.copyIntoArray(destination, offset);
   }

   @Override
   public boolean contains(@NullableAnnotation Object object) {
      return this.map.get(object) != null;
   }

   @Override
   public UnmodifiableIterator unmodifiableIterator() {
      // Each call starts a new list iterator at index 0.
      return this.list.listIterator(0);
   }

   @Override
   public Iterator iterator() {
      return this.list.listIterator(0);
   }

   @Override
   public int size() {
      return this.map.size();
   }
}
