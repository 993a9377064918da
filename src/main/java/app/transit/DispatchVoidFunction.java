/*
 * Calls RoutePlanner.initialCost on the argument cast to Stop, then always returns
 * Float.MAX_VALUE, whatever initialCost produced.
 */
package app.transit;

import kotlin.jvm.functions.Function1;

public final class DispatchVoidFunction implements Function1 {
    public DispatchVoidFunction() {}

    public DispatchVoidFunction(int i) {}

    @Override
    public final Object invoke(Object obj) {
        RoutePlanner.initialCost((Stop) obj);
        return Float.MAX_VALUE;
    }
}
