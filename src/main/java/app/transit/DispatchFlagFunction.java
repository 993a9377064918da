/*
 * Adapts RoutePlanner.emptyStopSet to Function1: invoke casts its argument to Stop and returns
 * that method's result.
 */
package app.transit;

import kotlin.jvm.functions.Function1;

public final class DispatchFlagFunction implements Function1 {
    public DispatchFlagFunction() {}

    public DispatchFlagFunction(int i) {}

    @Override
    public final Object invoke(Object obj) {
        return RoutePlanner.emptyStopSet((Stop) obj);
    }
}
