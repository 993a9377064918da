/*
 * Function2 that casts its arguments to w_2 and Integer and returns
 * DialogTagNewComposeKt.composableLambda4 of them; the int constructor ignores its argument.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class TagNewComposableLambda4 implements Function2 {
    public TagNewComposableLambda4() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        return DialogTagNewComposeKt.composableLambda4((w_2) composer, (Integer) num);
    }

    public TagNewComposableLambda4(int i) {
    }
}
