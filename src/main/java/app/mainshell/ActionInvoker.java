/*
 * No-argument callback that applies a stored one-argument function to a stored FareScreen and
 * returns Unit. It lets a fixed value be passed where a Function0 is expected.
 */
package app.mainshell;

import app.api.FareScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
   public final Function1 block;
   public final FareScreen value;

   public ActionInvoker(Function1 block, FareScreen value) {
      this.block = block;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      this.block.invoke(this.value);
      return Unit.INSTANCE;
   }
}
