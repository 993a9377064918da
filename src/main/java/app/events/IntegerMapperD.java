/*
 * Function that passes an Integer to EventEntry.EventAction.fromId and returns its result; both
 * constructors do nothing.
 */
package app.events;

import androidx.core.util.Function;

public final class IntegerMapperD implements Function<Integer, Object> {

    public IntegerMapperD() {}

    @Override
    public final Object apply(Integer object) {
        return EventEntry.EventAction.fromId(object);
    }

    public IntegerMapperD(int i) {}
}
