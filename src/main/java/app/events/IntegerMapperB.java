/*
 * Function that passes an Integer to EventEntry.EventAction.fromCode and returns its result; both
 * constructors do nothing.
 */
package app.events;

import androidx.core.util.Function;

public final class IntegerMapperB implements Function<Integer, Object> {

    public IntegerMapperB() {}

    @Override
    public final Object apply(Integer object) {
        return EventEntry.EventAction.fromCode(object);
    }

    public IntegerMapperB(int i) {}
}
