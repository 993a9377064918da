/*
 * Function2 that casts its arguments to w_2 and Integer and returns
 * DialogTagNewComposeKt.composableLambda7 of them; the int constructor ignores its argument.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class TagNewComposableLambda7 implements Function2 {
    public TagNewComposableLambda7() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        return DialogTagNewComposeKt.composableLambda7((w_2) composer, (Integer) num);
    }

    public TagNewComposableLambda7(int i) {
    }
}
