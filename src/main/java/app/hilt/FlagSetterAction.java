/*
 * One-argument callback that casts its input to Boolean, writes it into the held state through
 * MapStateHelpers.setAllRoutesValue and returns Unit.INSTANCE.
 */
package app.hilt;

import d4.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagSetterAction implements Function1 {
    public final r2_2 state;

    public FlagSetterAction(r2_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        MapStateHelpers.setAllRoutesValue(this.state, (Boolean) p0);
        return Unit.INSTANCE;
    }
}
