/*
 * Sets minute times on every plan from the given time, then returns UI paths with the shortest
 * total duration first.
 */
package app.maproute

import app.transit.PathUi
import app.transit.RoutePlan

suspend fun RoutesRepoImpl.findPaths(paths: Set<RoutePlan>, time: Long): List<PathUi> {
    paths.forEach { it.setTimesMinutes(time) }
    return paths.sortedWith(PathDurationComparator()).map { buildPathUi(it, time) }
}
