/*
 * Orders route plans by weight, lowest first, the same as PathWeightComparator.
 */
package app.maproute

import app.transit.RoutePlan

class SortedWeightComparator : Comparator<RoutePlan> {
    override fun compare(p0: RoutePlan, p1: RoutePlan): Int {
        return compareValues(p0.weight, p1.weight)
    }
}
