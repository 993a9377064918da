/*
 * Two-argument Kotlin function that casts its arguments and returns the result of
 * CardFormFieldsLambdas.collectionIconContent unchanged.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class CollectionIconLambda implements Function2 {
    public CollectionIconLambda() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CardFormFieldsLambdas.collectionIconContent((w_2) composer, (Integer) changed);
    }

    public CollectionIconLambda(int i) {}
}
