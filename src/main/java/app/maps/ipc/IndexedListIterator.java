/*
 * Bidirectional read-only list iterator over indices 0 to size-1; position is the cursor between
 * elements, and subclasses supply elementAt. next reads at the cursor and then advances, while
 * previous steps back and then reads, so alternating next and previous calls return the same
 * element.
 */
package app.maps.ipc;

import com.google.common.base.Preconditions;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends ReadOnlyListIterator {
   public final int size;
   public int position;

   public IndexedListIterator(int size, int position) {
      super(0);
      // Guava's position check accepts 0 through size inclusive and throws
      // IndexOutOfBoundsException otherwise; passing size starts the cursor at the end.
      Preconditions.checkPositionIndex(position, size, "index");
      this.size = size;
      this.position = position;
   }

   public abstract Object elementAt(int index);

   @Override
   public final boolean hasNext() {
      return this.position < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.position > 0;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         return this.elementAt(this.position++);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.position;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         // Example: with size 3 at position 3, this decrements to 2 and returns elementAt(2),
         // after which previousIndex is 1.
         int index = --this.position;
         return this.elementAt(index);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      return this.position - 1;
   }
}
