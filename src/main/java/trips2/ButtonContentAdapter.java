/*
 * Function3 adapter that casts its arguments to y2_2, Composer and Integer and forwards them to
 * EventDetailsComposables.buttonContent.
 */
package trips2;

import androidx.compose.foundation.layout.y2_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ButtonContentAdapter implements Function3 {
   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      return EventDetailsComposables.buttonContent((y2_2)p0, (Composer)p1, (Integer)p2);
   }
}
