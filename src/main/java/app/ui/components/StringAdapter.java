/*
 * One-argument function that casts its argument to String, passes it to TripsUiState.handleText
 * and returns that Unit; a non-String argument throws ClassCastException.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringAdapter implements Function1 {
    public StringAdapter() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit result = TripsUiState.handleText((String) obj);
        return result;
    }

    public StringAdapter(int i) {}
}
