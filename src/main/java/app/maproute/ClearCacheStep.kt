/*
 * Empties both route tables, points before routes, across all cities.
 */
package app.maproute

suspend fun RoutesRepoImpl.clearCacheStep() {
    routePointDao.deleteAll()
    routeDao.deleteAll()
}
