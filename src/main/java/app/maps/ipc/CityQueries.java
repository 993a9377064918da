/*
 * Immutable list view over a shared array that reads one element from every second slot, starting
 * at offset.
 */
package app.maps.ipc;

import java.util.Objects;

public final class CityQueries extends ImmutableList {
   public final transient int offset;
   public final transient Object[] elements;
   public final transient int length;

   public CityQueries(Object[] elements, int offset, int length) {
      super(0);
      this.elements = elements;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public Object get(int index) {
      Preconditions.checkIndex(index, this.length, "index");
      // Index i maps to slot offset + 2i, so with offset 1, index 2 reads elements[5]. A null slot
      // throws NullPointerException.
      return Objects.requireNonNull(this.elements[index + index + this.offset]);
   }

   @Override
   public int size() {
      return this.length;
   }
}
