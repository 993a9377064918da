/*
 * Forwards invoke to OtpEvent.chooseAccountHeaderContent, casting its arguments to Composer and
 * Integer; arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterC implements Function2 {
   public Function2AdapterC() {
   }

   public Function2AdapterC(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.chooseAccountHeaderContent((Composer) composer, (Integer) changed);
   }
}
