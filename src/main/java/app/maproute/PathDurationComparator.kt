/*
 * Orders route plans by total duration, shortest first, as findPaths sorts.
 */
package app.maproute

import app.transit.RoutePlan

class PathDurationComparator : Comparator<RoutePlan> {
    override fun compare(p0: RoutePlan, p1: RoutePlan): Int =
        compareValues(p0.totalDuration, p1.totalDuration)
}
