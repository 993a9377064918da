package pin;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke returns a new MutableState<Boolean> holding false, as the rememberSaveable
 * initializer of PinCheckFragment's showForgodDialog does.
 */
public final class PinCheckSupplier implements Function0 {
    public PinCheckSupplier() {
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    // The argument is ignored.
    public PinCheckSupplier(int i) {
    }
}
