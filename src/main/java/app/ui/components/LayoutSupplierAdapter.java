/*
 * No-argument function that returns a fresh call to PasswordFieldKt.rememberVisibilityState() on
 * every invoke.
 */
package app.ui.components;

import kotlin.jvm.functions.Function0;

public final class LayoutSupplierAdapter implements Function0 {
    public LayoutSupplierAdapter() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PasswordFieldKt.rememberVisibilityState();
    }

    public LayoutSupplierAdapter(int i) {}
}
