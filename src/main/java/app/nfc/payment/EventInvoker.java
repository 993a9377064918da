/*
 * Function2 adapter that casts to Composer and Integer and forwards to
 * DialogValidatorComposables.mainContent. The int constructor ignores its argument.
 */
package app.nfc.payment;

import runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EventInvoker implements Function2 {
   public EventInvoker() {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return DialogValidatorComposables.mainContent((Composer) composer, (Integer) changed);
   }

   public EventInvoker(int i) {
   }
}
