/*
 * Zero-argument callback that performs no action; invoke only returns Unit.INSTANCE.
 */
package app.pin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoopActionN implements Function0 {
    public NoopActionN() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoopActionN(int i) {
    }
}
