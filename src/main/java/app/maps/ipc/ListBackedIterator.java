/*
 * IndexedListIterator whose elements come from an ImmutableList; its size is read once, at
 * construction.
 */
package app.maps.ipc;

public final class ListBackedIterator extends IndexedListIterator {
   public final ImmutableList list;

   public ListBackedIterator(ImmutableList list, int start) {
      super(list.size(), start);
      this.list = list;
   }

   @Override
   public final Object elementAt(int index) {
      return this.list.get(index);
   }
}
