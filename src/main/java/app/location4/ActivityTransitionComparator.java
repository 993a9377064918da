/*
 * Orders two entries, both cast to DefaultSelector, first by activity type and then by transition
 * type, each ascending.
 */
package app.location4;

import app.signin.Preconditions;

import java.util.Comparator;

/** Orders entries by activity type, then by transition type. */
public final class ActivityTransitionComparator
implements Comparator {

    public ActivityTransitionComparator() {}

    @Override
    public final int compare(Object first, Object second) {
        // A null argument passes the cast and is then rejected by the checkNotNull calls below;
        // any other type fails here with ClassCastException.
        first = (DefaultSelector)first;
        second = (DefaultSelector)second;
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);
        int firstType = ((DefaultSelector) (first)).getActivityType();
        int secondType = ((DefaultSelector) (second)).getActivityType();
        // Compares with < instead of subtracting, so types far apart, such as Integer.MIN_VALUE
        // and 1, still give -1 rather than a sign flipped by overflow.
        if(firstType != secondType)
            if(firstType < secondType) return -1;
                else return 1;
        firstType = ((DefaultSelector) (first)).getTransitionType();
        secondType = ((DefaultSelector) (second)).getTransitionType();
        if(firstType == secondType)
            return 0;
        if(firstType < secondType)
            return -1;
        else
            return 1;
    }

    public ActivityTransitionComparator(int i) {}
}
