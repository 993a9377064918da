/*
 * Function that passes an Integer to EventEntry.EventAction.fromOrdinal and returns its result;
 * both constructors do nothing.
 */
package app.events;

import androidx.core.util.Function;

public final class IntegerMapperF implements Function<Integer, Object> {

    public IntegerMapperF() {}

    @Override
    public final Object apply(Integer object) {
        return EventEntry.EventAction.fromOrdinal(object);
    }

    public IntegerMapperF(int i) {}
}
