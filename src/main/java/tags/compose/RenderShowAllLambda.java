/*
 * Implements the three-argument n_2 by casting scope, composer and number to y2_2, w_2 and Integer
 * and returning DialogDisplayCardKt.renderShowAllContent of them.
 */
package tags.compose;

import d4.w_2;

import p20.n_2;

public final class RenderShowAllLambda implements n_2 {
    public RenderShowAllLambda() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object num) {
        return DialogDisplayCardKt.renderShowAllContent((androidx.compose.foundation.layout.y2_2) scope, (w_2) composer, (Integer) num);
    }

    public RenderShowAllLambda(int i) {
    }
}
