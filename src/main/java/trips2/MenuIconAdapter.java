/*
 * Function2 adapter that casts a Composer and an Integer and forwards them to
 * TripsScreenComposables.menuIconContent.
 */
package trips2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MenuIconAdapter implements Function2 {
   @Override
   public final Object invoke(Object p0, Object p1) {
      return TripsScreenComposables.menuIconContent((Composer)p0, (Integer)p1);
   }
}
