/*
 * Forwards invoke to OtpEvent.openNfcPaymentHostContent, casting its arguments to Composer and
 * Integer; arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterK implements Function2 {
   public Function2AdapterK() {
   }

   public Function2AdapterK(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.openNfcPaymentHostContent((Composer) composer, (Integer) changed);
   }
}
