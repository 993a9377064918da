package pin;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke delegates to FragmentPinCreateCompose.newDialogState and returns its result.
 */
public final class PinCreateSupplier implements Function0 {
    public PinCreateSupplier() {
    }

    @Override
    public final Object invoke() {
        return FragmentPinCreateCompose.newDialogState();
    }

    // The argument is ignored.
    public PinCreateSupplier(int i) {
    }
}
