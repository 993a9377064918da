/*
 * Function0 whose invoke returns CardHolderKt.cardHolderActivityLambda() unchanged.
 */
package tags.compose;

import kotlin.jvm.functions.Function0;

public final class CardHolderActivityLambda implements Function0 {
    public CardHolderActivityLambda() {
    }

    @Override
    public final Object invoke() {
        return CardHolderKt.cardHolderActivityLambda();
    }

    /**
     * Ignores its int argument, same as the no-argument constructor.
     */
    public CardHolderActivityLambda(int i) {
    }
}
