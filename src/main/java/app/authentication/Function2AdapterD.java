/*
 * Forwards invoke to OtpEvent.overflowIconContent, casting its arguments to Composer and Integer;
 * arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterD implements Function2 {
   public Function2AdapterD() {
   }

   public Function2AdapterD(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.overflowIconContent((Composer) composer, (Integer) changed);
   }
}
