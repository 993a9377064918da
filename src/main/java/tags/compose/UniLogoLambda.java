/*
 * Exposes CardFormFieldsLambdas.uniLogoContent as a Function2 whose arguments are cast to w_2 and
 * Integer.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class UniLogoLambda implements Function2 {
    public UniLogoLambda() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CardFormFieldsLambdas.uniLogoContent((w_2) composer, (Integer) changed);
    }

    public UniLogoLambda(int i) {}
}
