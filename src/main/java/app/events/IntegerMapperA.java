/*
 * Function that passes an Integer to EventEntry.EventAction.fromKey and returns its result; both
 * constructors do nothing.
 */
package app.events;

import androidx.core.util.Function;

public final class IntegerMapperA implements Function<Integer, Object> {

    public IntegerMapperA() {}

    @Override
    public final Object apply(Integer object) {
        return EventEntry.EventAction.fromKey(object);
    }

    public IntegerMapperA(int i) {}
}
