/*
 * Function that passes an Integer to EventEntry.EventAction.fromValue and returns its result; both
 * constructors do nothing.
 */
package app.events;

import androidx.core.util.Function;

public final class IntegerMapperE implements Function<Integer, Object> {

    public IntegerMapperE() {}

    @Override
    public final Object apply(Integer object) {
        return EventEntry.EventAction.fromValue(object);
    }

    public IntegerMapperE(int i) {}
}
