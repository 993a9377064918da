/*
 * Forwards invoke to ComposableSingletonsDialogNamePasswordAccount.phoneNumberLabelContent,
 * casting its arguments to Composer and Integer, so arguments of other types throw
 * ClassCastException.
 */
package app.authentication;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Function2AdapterA implements Function2 {
   public Function2AdapterA() {
   }

   public Function2AdapterA(int i) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return ComposableSingletonsDialogNamePasswordAccount.phoneNumberLabelContent((Composer) composer, (Integer) changed);
   }
}
