/*
 * Orders Coach objects by delegating to StepDto.compareCoachNumbers. Arguments that are not Coach
 * fail the cast.
 */
package app.intercity.data;

import java.util.Comparator;

import com.garratro.billet.clientv2.domain.intercity.Coach;

public final class IntercityItemComparator implements Comparator {
    public IntercityItemComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return StepDto.compareCoachNumbers((Coach)first, (Coach)second);
    }

    /**
     * The int argument is ignored. This builds the same stateless comparator as the no-argument
     * constructor.
     */
    public IntercityItemComparator(int i) {
    }
}
