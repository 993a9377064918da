/*
 * Implements n_2 by forwarding the three arguments of invoke to
 * TilesSaComposableSingletons.TooltipBoxContent, cast to v8_2, w_2 and Integer in that order, and
 * returning its result.
 */
package jalladex;

import androidx.compose.material3.v8_2;

import d4.w_2;

import p20.n_2;

public final class SaBindingFunction3 implements n_2 {
    public SaBindingFunction3() {}

    public SaBindingFunction3(int i) {}

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return TilesSaComposableSingletons.TooltipBoxContent((v8_2) scope, (w_2) composer, (Integer) changed);
    }
}
