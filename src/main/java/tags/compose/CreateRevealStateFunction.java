/*
 * Function0 whose invoke calls CardNumberMaskKt.createRevealState() on every call and returns its
 * result.
 */
package tags.compose;

import kotlin.jvm.functions.Function0;

public final class CreateRevealStateFunction implements Function0 {
    public CreateRevealStateFunction() {
    }

    @Override
    public final Object invoke() {
        return CardNumberMaskKt.createRevealState();
    }

    /**
     * Ignores its int argument.
     */
    public CreateRevealStateFunction(int i) {
    }
}
