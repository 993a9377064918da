/*
 * Wraps a StopAttributeQueries so that a one-argument callback can push a RouteContainer into it,
 * and returns Unit as Kotlin callers expect.
 */
package app.hilt;

import app.transit.RouteContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Hands the received route container to the owning fragment.
public final class ConsumerFunction implements Function1 {
    public final StopAttributeQueries owner;

    public ConsumerFunction(StopAttributeQueries owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object routeContainer) {
        // A non-RouteContainer argument throws ClassCastException before the owner is touched.
        owner.setRouteContainer((RouteContainer) routeContainer);
        return Unit.INSTANCE;
    }
}
