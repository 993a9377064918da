package app.hilt;

import kotlin.jvm.functions.Function1;

// Maps an integer to its display text via StopAttributeQueries.toDisplayString.
public final class IntegerFunction implements Function1 {
    public IntegerFunction() {
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-Integer argument throws ClassCastException before toDisplayString runs.
        return StopAttributeQueries.toDisplayString((Integer) p1);
    }

    /**
     * The int is ignored; both constructors behave identically.
     */
    public IntegerFunction(int i) {
    }
}
