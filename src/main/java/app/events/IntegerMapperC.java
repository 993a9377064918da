/*
 * Function that passes an Integer to EventEntry.EventAction.fromIndex and returns its result; both
 * constructors do nothing.
 */
package app.events;

import androidx.core.util.Function;

public final class IntegerMapperC implements Function<Integer, Object> {

    public IntegerMapperC() {}

    @Override
    public final Object apply(Integer object) {
        return EventEntry.EventAction.fromIndex(object);
    }

    public IntegerMapperC(int i) {}
}
