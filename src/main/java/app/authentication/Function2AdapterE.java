package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Forwards composer and changed flags to clearJallaDexHistoryContent; the int constructor argument
 * is ignored.
 */
public final class Function2AdapterE implements Function2 {
   public Function2AdapterE() {
   }

   public Function2AdapterE(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return OtpEvent.clearJallaDexHistoryContent((Composer) composer, (Integer) changed);
   }
}
