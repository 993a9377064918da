/*
 * One-argument callback that casts its argument to Boolean, passes it to the captured fragment's
 * setPickingOrigin and returns Unit; a non-Boolean argument throws ClassCastException.
 */
package app.maps.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the picking-origin flag to {@link DialogTripPlanCompose}.
 */
public final class TogglePlanCallback implements Function1 {

    public TogglePlanCallback(DialogTripPlanCompose fragment) {
        this.fragment = fragment;
    }

    public final DialogTripPlanCompose fragment;

    @Override
    public final Object invoke(Object pickingOrigin) {
        fragment.setPickingOrigin((Boolean) pickingOrigin);
        return Unit.INSTANCE;
    }
}
