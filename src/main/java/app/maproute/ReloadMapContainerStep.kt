/*
 * Replaces one city's stored data: it deletes route points and routes by city id, then inserts the
 * given lists.
 */
package app.maproute

suspend fun RoutesRepoImpl.reloadMapContainerStep(
    cityId: Long,
    points: List<MapRoutePointRoom>,
    set: Set<MapRouteRoom>
) {
    routePointDao.deleteByCityId(cityId)
    routeDao.deleteByCityId(cityId)
    routePointDao.insertAll(points)
    routeDao.insertAll(set.toList())
}
