/*
 * Casts its argument to EventEntry and returns the value TripsViewModel.reverseTimeKeyStatic
 * computes for it.
 */
package trips2;

import app.events.EventEntry;

import kotlin.jvm.functions.Function1;

public final class ReverseTimeKeyMapper implements Function1 {
   @Override
   public final Object invoke(Object p0) {
      return TripsViewModel.reverseTimeKeyStatic((EventEntry)p0);
   }
}
