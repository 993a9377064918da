/*
 * Forwards invoke to OtpEvent.disableAdvancedLoginContent, casting its arguments to Composer and
 * Integer; arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterL implements Function2 {
   public Function2AdapterL() {
   }

   public Function2AdapterL(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.disableAdvancedLoginContent((Composer) composer, (Integer) changed);
   }
}
