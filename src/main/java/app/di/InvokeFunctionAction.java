/*
 * Wraps another no-argument function: invoke runs it, discards its result, and returns Unit
 * instead.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeFunctionAction implements Function0 {
   public final Function0 action;

   public InvokeFunctionAction(Function0 action) {
      this.action = action;
   }

   @Override
   public final Object invoke() {
      this.action.invoke();
      return Unit.INSTANCE;
   }
}
