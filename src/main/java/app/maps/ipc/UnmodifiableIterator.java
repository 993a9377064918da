/*
 * Base iterator whose remove always throws UnsupportedOperationException, so subclasses supply
 * only traversal.
 */
package app.maps.ipc;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
   public UnmodifiableIterator() {
   }

   @Override
   @Deprecated
   public final void remove() {
      throw new UnsupportedOperationException();
   }

   public UnmodifiableIterator(int unused) {
   }
}
