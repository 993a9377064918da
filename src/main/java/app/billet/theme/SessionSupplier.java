/*
 * A Function0 whose invoke returns BilletTheme.getDefaultTheme() on every call.
 */
package app.billet.theme;

import kotlin.jvm.functions.Function0;

public final class SessionSupplier implements Function0 {
    public SessionSupplier() {
    }

    @Override
    public final Object invoke() {
        return BilletTheme.getDefaultTheme();
    }

    /**
     * The int argument is ignored; both constructors are equivalent.
     */
    public SessionSupplier(int i) {
    }
}
