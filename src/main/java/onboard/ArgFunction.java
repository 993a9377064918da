/*
 * Function2 adapter that casts its arguments to Composer and Integer and forwards them to
 * OnboardComposables.screenContent.
 */
package onboard;

import runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ArgFunction implements Function2 {
    public ArgFunction() {
   }

    @Override
    public final Object invoke(Object composer, Object changed) {
      return OnboardComposables.screenContent((Composer) composer, (Integer) changed);
   }

    public ArgFunction(int i) {
   }
}
