/*
 * Forwards invoke to OtpEvent.moreSettingsContent, casting its arguments to Composer and Integer;
 * arguments of other types throw ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterJ implements Function2 {
   public Function2AdapterJ() {
   }

   public Function2AdapterJ(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.moreSettingsContent((Composer) composer, (Integer) changed);
   }
}
