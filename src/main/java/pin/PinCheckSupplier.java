package pin;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke delegates to PinCheckFragment.createVisibilityState and returns its result.
 */
public final class PinCheckSupplier implements Function0 {
    public PinCheckSupplier() {
    }

    @Override
    public final Object invoke() {
        return PinCheckFragment.createVisibilityState();
    }

    // The argument is ignored.
    public PinCheckSupplier(int i) {
    }
}
