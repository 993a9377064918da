/*
 * Function2 casting its two arguments to w_2 and Integer and returning
 * DialogTagNewComposeKt.composableLambda5 of them; the int constructor ignores its argument.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class TagNewComposableLambda5 implements Function2 {
    public TagNewComposableLambda5() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        return DialogTagNewComposeKt.composableLambda5((w_2) composer, (Integer) num);
    }

    public TagNewComposableLambda5(int i) {
    }
}
