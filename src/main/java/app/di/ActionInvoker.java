/*
 * Adapts a no-argument Kotlin function to the held dialog's submit step: invoke calls
 * receiver.submit and then returns Unit.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
   public final DialogRemoveAccountCompose receiver;

   public ActionInvoker(DialogRemoveAccountCompose receiver) {
      this.receiver = receiver;
   }

   @Override
   public final Object invoke() {
      this.receiver.submit();
      return Unit.INSTANCE;
   }
}
