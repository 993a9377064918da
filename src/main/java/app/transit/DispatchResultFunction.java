/*
 * Adapts RoutePlanner.newStopSet to Function1: invoke casts its argument to Stop and returns that
 * method's result.
 */
package app.transit;

import kotlin.jvm.functions.Function1;

public final class DispatchResultFunction implements Function1 {
    public DispatchResultFunction() {}

    public DispatchResultFunction(int i) {}

    @Override
    public final Object invoke(Object obj) {
        return RoutePlanner.newStopSet((Stop) obj);
    }
}
