/*
 * Wraps a PinCheckFragment as a no-argument Kotlin function; each call starts its biometric
 * authentication and returns Unit.
 */
package pin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PinCheckInvoker implements Function0 {
    public final PinCheckFragment target;

    public PinCheckInvoker(PinCheckFragment pinCheckFragment) {
        this.target = pinCheckFragment;
    }

    @Override
    public final Object invoke() {
        this.target.startBiometricAuth();
        return Unit.INSTANCE;
    }
}
