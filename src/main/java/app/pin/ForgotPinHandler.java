/*
 * Zero-argument callback whose invoke does nothing and returns Unit.INSTANCE, whatever it is
 * attached to.
 */
package app.pin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgotPinHandler implements Function0 {
    public ForgotPinHandler() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public ForgotPinHandler(int i) {
    }
}
