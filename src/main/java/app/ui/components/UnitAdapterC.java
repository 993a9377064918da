/*
 * No-argument function that returns Unit.a on every call and does nothing else; the int
 * constructor is ignored.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitAdapterC implements Function0 {
    public UnitAdapterC() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.a;
    }

    public UnitAdapterC(int i) {}
}
