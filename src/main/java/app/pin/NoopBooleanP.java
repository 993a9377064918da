/*
 * One-argument callback that takes a Boolean, ignores its value and returns Unit.INSTANCE. Null
 * throws NullPointerException on unboxing, and a non-Boolean throws ClassCastException.
 */
package app.pin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoopBooleanP implements Function1 {
    public NoopBooleanP() {
    }

    @Override
    public final Object invoke(Object obj) {
        // The flag is unboxed and otherwise ignored.
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public NoopBooleanP(int i) {
    }
}
