/*
 * A Function0 whose invoke creates a new Compose mutable state starting at null, so each call
 * yields independent state.
 */
package app.number;

import compose.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class DefaultSettingsSupplier implements Function0 {
    public DefaultSettingsSupplier() {
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf$default(null, null, 2, null);
    }

    /**
     * The int argument is ignored.
     */
    public DefaultSettingsSupplier(int i) {
    }
}
