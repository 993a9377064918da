/*
 * Suspending lookups and saves of per-stop attribute records, where list results and single
 * lookups may be null.
 */
package app.transit2

interface StopAttributesRepository {
	suspend fun getAttributesForStops(stopIds: List<Long>): List<StopAttributes?>?
	suspend fun getAllStopAttributes(): List<StopAttributes?>?
	suspend fun saveStopAttributes(attributes: StopAttributes): StopAttributes?
	suspend fun getStopAttributes(stopId: Long): StopAttributes?
}
