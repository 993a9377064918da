/*
 * Function0 whose invoke always returns the boxed Integer 3. Both constructors do nothing.
 */
package onboard;

import kotlin.jvm.functions.Function0;

public final class ConstantThree implements Function0 {
   public ConstantThree() {
   }

   @Override
   public final Object invoke() {
      return 3;
   }

   public ConstantThree(int i) {
   }
}
