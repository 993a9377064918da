/*
 * A no-argument function that returns CardHolderKt.initialValue() on each call; the int
 * constructor ignores its argument.
 */
package tags.compose;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public ValueSupplier() {}

    @Override
    public final Object invoke() {
        return CardHolderKt.initialValue();
    }

    public ValueSupplier(int i) {}
}
