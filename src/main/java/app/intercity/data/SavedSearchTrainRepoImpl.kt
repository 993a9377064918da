/*
 * Stores saved train searches through a DAO, keeping one entry per departure and destination pair
 * and tracking when each was last used. add replaces the route's entry and returns the new record
 * with day offsets from today, setUsed refreshes the timestamp, and getStored drops entries with
 * unknown stations before returning the rest.
 */
package app.intercity.data

import app.api.CoroutineDispatchers
import app.intercity.order.SavedSearchRepository
import app.intercity.order.SavedTrainSearch
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class SavedSearchTrainRepoImpl(
    private val dao: SavedSearchTrainDao,
    private val dispatchers: CoroutineDispatchers,
) : SavedSearchRepository {

    override suspend fun add(
        departureId: Long,
        destinationId: Long,
        departureDate: Date,
        backDate: Date?,
    ): SavedTrainSearch? = try {
        withContext(dispatchers.unconfined) {
            dao.deleteByRoute(departureId, destinationId)
            // Offsets are whole days counted from the start of today
            val now = DateUtils.setDayTime(Date(), true).time
            // Integer division truncates, so a departure 2.5 days ahead gives 216,000,000 /
            // 86,400,000 = 2.
            val departureDays = (((departureDate.time - now) / 86_400_000L).toInt())
            // With no return date the offset is 0 and the backDate flag is false.
            val backDays = backDate?.let { ((it.time - now) / 86_400_000L).toInt() } ?: 0
            val saved = SavedSearchTrain(
                id = 0L,
                departureId = departureId,
                destinationId = destinationId,
                departureDate = departureDate,
                backDate = backDate != null,
                departureBackDate = backDate,
                departureTripOffset = departureDays,
                backTripOffset = backDays,
                lastUsed = System.currentTimeMillis(),
            )
            val insertedId = dao.insert(saved)
            // The row was built with id 0, so the inserted id is copied in before conversion.
            saved.copy(id = insertedId).toRecord()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown here, and other exceptions propagate uncaught.
        throw e
    }

    override suspend fun setUsed(savedSearch: SavedTrainSearch): SavedTrainSearch? = try {
        // A negative id returns the input unchanged without touching the DAO, as does a missing
        // row below.
        if (savedSearch.searchId < 0) return savedSearch
        withContext(dispatchers.unconfined) {
            val existing = dao.getById(savedSearch.searchId).firstOrNull() ?: return@withContext savedSearch
            // apply mutates existing in place, so updated is the same object.
            val updated = existing.apply { lastUsed = System.currentTimeMillis() }
            dao.delete(existing)
            dao.insert(updated)
            updated.toRecord()
        }
    } catch (e: CancellationException) {
        // Unlike add, cancellation here returns null.
        null
    }

    override suspend fun getStored(validStationIds: List<Long>): List<SavedTrainSearch>? = try {
        withContext(dispatchers.unconfined) {
            // An entry is removed if either station is absent, so an empty list removes every
            // entry.
            val invalidIds = dao.getAll()
                .filter { it.departureId !in validStationIds || it.destinationId !in validStationIds }
                .map { it.id }
            if (invalidIds.isNotEmpty()) {
                dao.deleteByIds(invalidIds)
            }
            dao.getAll().map { it.toRecord() }
        }
    } catch (e: CancellationException) {
        null
    }
}
