package pin;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke returns a new MutableState<Boolean> holding false, as the rememberSaveable
 * initializer of FragmentPinCreateCompose's showSkipDialog does.
 */
public final class PinCreateSupplier implements Function0 {
    public PinCreateSupplier() {
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    // The argument is ignored.
    public PinCreateSupplier(int i) {
    }
}
