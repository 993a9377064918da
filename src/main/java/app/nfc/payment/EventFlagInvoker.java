/*
 * Function2 adapter that casts its arguments to Composer and Integer and forwards them to
 * DialogValidatorComposables.secondaryContent.
 */
package app.nfc.payment;

import runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EventFlagInvoker implements Function2 {
   public EventFlagInvoker() {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return DialogValidatorComposables.secondaryContent((Composer) composer, (Integer) changed);
   }

   public EventFlagInvoker(int i) {
   }
}
