/*
 * Function2 that casts its arguments to w_2 and Integer and returns
 * VCardNewComposeKt.composableLambda5 of them; the int constructor ignores its argument.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class VCardNewComposableLambda5 implements Function2 {
    public VCardNewComposableLambda5() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        return VCardNewComposeKt.composableLambda5((w_2) composer, (Integer) num);
    }

    public VCardNewComposableLambda5(int i) {
    }
}
