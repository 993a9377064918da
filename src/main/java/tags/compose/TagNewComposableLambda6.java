/*
 * Function2 that passes its arguments, cast to w_2 and Integer, to
 * DialogTagNewComposeKt.composableLambda6 and returns the result; the int argument is ignored.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class TagNewComposableLambda6 implements Function2 {
    public TagNewComposableLambda6() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        return DialogTagNewComposeKt.composableLambda6((w_2) composer, (Integer) num);
    }

    public TagNewComposableLambda6(int i) {
    }
}
