/*
 * Callback with no arguments that captures an action and an EventEntry; each invoke() applies the
 * action to that entry and returns Unit, ignoring the action's result.
 */
package trips2;

import app.events.EventEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvokerAlt implements Function0 {
   public final Function1 action;
   public final EventEntry argument;

   public ActionInvokerAlt(Function1 action, EventEntry argument) {
      super();
      this.action = action;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      this.action.invoke(this.argument);
      return Unit.INSTANCE;
   }
}
