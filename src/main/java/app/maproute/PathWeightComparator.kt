/*
 * Orders route plans by weight, lowest first; searchLocalPaths keeps the lightest.
 */
package app.maproute

import app.transit.RoutePlan

class PathWeightComparator : Comparator<RoutePlan> {
    override fun compare(p0: RoutePlan, p1: RoutePlan): Int = compareValues(p0.weight, p1.weight)
}
