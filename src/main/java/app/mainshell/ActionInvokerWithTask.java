/*
 * No-argument callback that applies a stored one-argument function to a stored ScreenTask and
 * returns Unit. It lets a fixed value be passed where a Function0 is expected.
 */
package app.mainshell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ue.ScreenTask;

public final class ActionInvokerWithTask implements Function0 {
   public final Function1 block;
   public final ScreenTask value;

   public ActionInvokerWithTask(Function1 block, ScreenTask value) {
      this.block = block;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      this.block.invoke(this.value);
      return Unit.INSTANCE;
   }
}
