/*
 * Forwards invoke to OtpEvent.addExistingAccountContent, casting its arguments to Composer and
 * Integer; arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterH implements Function2 {
   public Function2AdapterH() {
   }

   public Function2AdapterH(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.addExistingAccountContent((Composer) composer, (Integer) changed);
   }
}
