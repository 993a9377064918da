/*
 * Deletes all stored route points, then all routes, for every city.
 */
package app.maproute

suspend fun RoutesRepoImpl.storedMapContainerStep() {
    routePointDao.deleteAll()
    routeDao.deleteAll()
}
