/*
 * Computes a set's hash as the sum of its element hashes, counting null as 0, so hashes 3 and 4
 * give 7. The int sum wraps on overflow.
 */
package app.maps.ipc;

import java.util.Iterator;
import java.util.Set;

public final class ViewState {
   public static int hashOf(Set set) {
      int hash = 0;

      Object element;
      for(Iterator iterator = set.iterator(); iterator.hasNext(); hash += element != null ? element.hashCode() : 0) {
         element = iterator.next();
      }

      return hash;
   }
}
