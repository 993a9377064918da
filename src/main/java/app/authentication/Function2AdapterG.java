/*
 * Forwards invoke to OtpEvent.clearLogContent, casting its arguments to Composer and Integer;
 * arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterG implements Function2 {
   public Function2AdapterG() {
   }

   public Function2AdapterG(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.clearLogContent((Composer) composer, (Integer) changed);
   }
}
