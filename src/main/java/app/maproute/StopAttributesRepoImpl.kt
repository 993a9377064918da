/*
 * Wraps the stop-attribute DAO in suspend functions that run on the IO dispatcher and convert
 * between entities and StopAttributes. Every method catches any Exception and returns null, so a
 * failure looks the same as a missing result.
 */
package app.maproute

import app.transit2.StopAttributes
import app.transit2.StopAttributesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopAttributesRepoImpl(private val dao: StopAttributeDao) :
    StopAttributesRepository {

    override suspend fun getAttributesForStops(stopIds: List<Long>): List<StopAttributes?>? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                dao.getByStopIds(stopIds).map { it.toStopAttributes() }
            } catch (e: Exception) {
                null
            }
        }

    override suspend fun getAllStopAttributes(): List<StopAttributes?>? = withContext(Dispatchers.IO) {
        return@withContext try {
            dao.getAll().map { it.toStopAttributes() }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun saveStopAttributes(stopAttributes: StopAttributes): StopAttributes? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                dao.insertAll(listOf(StopAttributesEntity(stopAttributes)))
                // Returns the caller's own argument, not a row read back from the database.
                stopAttributes
            } catch (e: Exception) {
                null
            }
        }

    override suspend fun getStopAttributes(stopId: Long): StopAttributes? = withContext(Dispatchers.IO) {
        return@withContext try {
            // Only the first matching row is used; an empty result also gives null.
            dao.getByStopId(stopId).firstOrNull()?.toStopAttributes()
        } catch (e: Exception) {
            null
        }
    }
}
