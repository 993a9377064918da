/*
 * Stores class/profile fare prices in the local database through the DAO and reads them back for
 * one coach class and profile. Both calls run on the IO dispatcher and convert between
 * ClassProfilePriceEntity rows and ClassProfilePrice items.
 */
package app.intercity.data

import app.data.entity.ClassProfilePriceEntity
import app.intercity.order.ClassProfilePrice
import app.intercity.order.ClassProfilePriceStore
import app.storage.ClassProfilePriceDao
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassProfilePriceRepoLocalImpl(
    private val dao: ClassProfilePriceDao,
) : ClassProfilePriceStore {

    /**
     * Replaces all stored prices with the given list by clearing first, so an empty list leaves
     * the table empty.
     */
    override suspend fun store(prices: List<ClassProfilePrice>) {
        withContext(Dispatchers.IO) {
            try {
                dao.clear()
                dao.insertAll(prices.map { ClassProfilePriceEntity(it) })
            } catch (_: CancellationException) {
                // Cancellation is ignored here; the store simply stops.
            }
        }
    }

    override suspend fun getByClassAndProfile(
        coachClassId: String,
        profileId: String
    ): List<ClassProfilePrice>? =
        withContext(Dispatchers.IO) {
            try {
                dao.getPrices(coachClassId, profileId).map(ClassProfilePriceEntity::toItem)
            } catch (_: CancellationException) {
                // A cancelled read returns null instead of a list.
                null
            }
        }
}
