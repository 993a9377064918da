/*
 * Casts its argument to Integer and returns TripsViewModel.newEmptyListFrom of it.
 */
package trips2;

import kotlin.jvm.functions.Function1;

public final class EmptyListMapper implements Function1 {
   @Override
   public final Object invoke(Object p0) {
      return TripsViewModel.newEmptyListFrom((Integer)p0);
   }
}
