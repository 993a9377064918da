/*
 * Two-argument Kotlin function that casts its arguments and forwards them to
 * CardsScreenLambdas.transitBadgeContent, returning its result.
 */
package tags.compose;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class TransitBadgeLambda implements Function2 {
    public TransitBadgeLambda() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CardsScreenLambdas.transitBadgeContent((w_2) composer, (Integer) changed);
    }

    public TransitBadgeLambda(int i) {}
}
