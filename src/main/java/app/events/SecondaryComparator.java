/*
 * Comparator for EventEntry that hands both entries to EventEntry.compareSecondary and returns its
 * result unchanged; the int constructor ignores its argument.
 */
package app.events;

import java.util.Comparator;

public final class SecondaryComparator implements Comparator<EventEntry> {

    public SecondaryComparator() {}

    @Override
    public final int compare(EventEntry object1, EventEntry object2) {
        return EventEntry.compareSecondary(object1, object2);
    }

    public SecondaryComparator(int i) {}
}
