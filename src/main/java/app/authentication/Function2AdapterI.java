/*
 * Forwards invoke to OtpEvent.deleteSelectedAccountContent, casting its arguments to Composer and
 * Integer; arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterI implements Function2 {
   public Function2AdapterI() {
   }

   public Function2AdapterI(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.deleteSelectedAccountContent((Composer) composer, (Integer) changed);
   }
}
