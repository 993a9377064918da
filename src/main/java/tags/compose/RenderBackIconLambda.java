/*
 * Function2 forwarding its two arguments, cast to w_2 and Integer, to
 * CardsScreenKt.renderBackIconContent and returning the result.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class RenderBackIconLambda implements Function2 {
    public RenderBackIconLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        return CardsScreenKt.renderBackIconContent((w_2) composer, (Integer) num);
    }

    public RenderBackIconLambda(int i) {
    }
}
