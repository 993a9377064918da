/*
 * Orders Seat objects by delegating to ServicePointDto.compareSeatNumbers. Arguments that are not
 * Seat fail the cast.
 */
package app.intercity.data;

import java.util.Comparator;

import com.garratro.billet.clientv2.domain.intercity.Seat;

public final class IntercityRouteComparator implements Comparator {
    public IntercityRouteComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return ServicePointDto.compareSeatNumbers((Seat)first, (Seat)second);
    }

    /**
     * The int argument is ignored. This builds the same stateless comparator as the no-argument
     * constructor.
     */
    public IntercityRouteComparator(int i) {
    }
}
