/*
 * Adapts TilesSaComposableSingletons.NotificationIconContent to Function2, casting the first
 * argument to w_2 and the second to Integer before forwarding both and returning the result.
 */
package jalladex;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class SaBindingFunction2d implements Function2 {
    public SaBindingFunction2d() {}

    public SaBindingFunction2d(int i) {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        return TilesSaComposableSingletons.NotificationIconContent((w_2) composer, (Integer) changed);
    }
}
