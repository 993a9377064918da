/*
 * Function2 adapter that casts to Composer and Integer and forwards to
 * DialogValidatorSettingsComposables.settingsContent.
 */
package app.nfc.payment;

import runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StateInvoker implements Function2 {
   public StateInvoker() {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return DialogValidatorSettingsComposables.settingsContent((Composer) composer, (Integer) changed);
   }

   public StateInvoker(int i) {
   }
}
