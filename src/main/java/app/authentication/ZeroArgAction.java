/*
 * Binds one DialogCitiesCompose so that a no-argument call runs its loadCountries and then returns
 * Unit.
 */
package app.authentication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ZeroArgAction implements Function0 {
   public final DialogCitiesCompose target;

   public ZeroArgAction(DialogCitiesCompose target) {
      this.target = target;
   }

   @Override
   public final Object invoke() {
      this.target.loadCountries();
      return Unit.INSTANCE;
   }
}
