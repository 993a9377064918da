/*
 * Exposes CardFormFieldsLambdas.descriptionContent as a Kotlin Function2; the int constructor
 * ignores its argument and builds the same stateless object.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class DescriptionLambda implements Function2 {
    public DescriptionLambda() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CardFormFieldsLambdas.descriptionContent((w_2) composer, (Integer) changed);
    }

    public DescriptionLambda(int i) {}
}
