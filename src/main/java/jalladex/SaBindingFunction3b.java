/*
 * Implements n_2 by forwarding the three arguments of invoke to
 * TilesSaComposableSingletons.BadgedBoxContent, cast to androidx.compose.foundation.layout.n_2,
 * w_2 and Integer in that order.
 */
package jalladex;

import d4.w_2;

import p20.n_2;

public final class SaBindingFunction3b implements n_2 {
    public SaBindingFunction3b() {}

    public SaBindingFunction3b(int i) {}

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return TilesSaComposableSingletons.BadgedBoxContent((androidx.compose.foundation.layout.n_2) scope, (w_2) composer, (Integer) changed);
    }
}
