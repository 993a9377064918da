/*
 * Adapts DialogFareAdSingletons.DialogFareAdContent to Function2, casting the first argument to
 * w_2 and the second to Integer before forwarding both and returning the result.
 */
package jalladex;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class SaBindingFunction2 implements Function2 {
    public SaBindingFunction2() {}

    public SaBindingFunction2(int i) {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        return DialogFareAdSingletons.DialogFareAdContent((w_2) composer, (Integer) changed);
    }
}
