/*
 * ListIterator base whose add and set always throw UnsupportedOperationException. Both
 * constructors pass 0 to UnmodifiableIterator, and the int argument is ignored.
 */
package app.maps.ipc;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends UnmodifiableIterator implements ListIterator {
   public ReadOnlyListIterator() {
      super(0);
   }

   @Override
   @Deprecated
   public final void add(Object e) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final void set(Object e) {
      throw new UnsupportedOperationException();
   }

   public ReadOnlyListIterator(int i) {
      super(0);
   }
}
