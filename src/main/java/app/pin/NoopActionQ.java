/*
 * Zero-argument callback that performs no action; invoke only returns Unit.INSTANCE.
 */
package app.pin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoopActionQ implements Function0 {
    public NoopActionQ() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoopActionQ(int i) {
    }
}
