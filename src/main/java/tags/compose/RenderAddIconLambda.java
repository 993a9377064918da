/*
 * Function2 that casts its arguments to w_2 and Integer and returns
 * CardsScreenKt.renderAddIconContent of them.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class RenderAddIconLambda implements Function2 {
    public RenderAddIconLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        return CardsScreenKt.renderAddIconContent((w_2) composer, (Integer) num);
    }

    public RenderAddIconLambda(int i) {
    }
}
