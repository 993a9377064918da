/*
 * Forwards invoke to OtpEvent.sendLogContent, casting its arguments to Composer and Integer;
 * arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterF implements Function2 {
   public Function2AdapterF() {
   }

   public Function2AdapterF(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.sendLogContent((Composer) composer, (Integer) changed);
   }
}
