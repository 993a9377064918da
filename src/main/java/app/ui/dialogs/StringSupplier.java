/*
 * Function0 that, on every invocation, wraps the captured string in a new mutable snapshot state,
 * with mask 2 leaving the second parameter at its default.
 */
package app.ui.dialogs;

import runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class StringSupplier implements Function0 {
    public final String value;

    public StringSupplier(String value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf$default(value, null, 2, null);
    }
}
