/*
 * Comparator for EventEntry that hands both entries to EventEntry.comparePrimary and returns its
 * result unchanged; the int constructor ignores its argument.
 */
package app.events;

import java.util.Comparator;

public final class PrimaryComparator implements Comparator<EventEntry> {

    public PrimaryComparator() {}

    @Override
    public final int compare(EventEntry object1, EventEntry object2) {
        return EventEntry.comparePrimary(object1, object2);
    }

    public PrimaryComparator(int i) {}
}
