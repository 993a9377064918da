package app.hilt;

import compose.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes the toggle's new value, together with the captured state, to the transport setter.
public final class FlagSetterM implements Function1 {
    public final MutableState target;

    public FlagSetterM(MutableState target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object v) {
        // A non-Boolean argument throws ClassCastException before the setter runs; Unit satisfies
        // Function1.
        OptionToggles.setTransportValue(target, (Boolean) v);
        return Unit.INSTANCE;
    }
}
