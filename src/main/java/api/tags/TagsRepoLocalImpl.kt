package api.tags

import app.auth.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.billet.model.Card
import app.billet.model.TagQueries
import java.util.concurrent.CancellationException

/**
 * Local implementation of [TagQueries].
 * Reads tags from the database and filters them.
 */
class TagsRepoLocalImpl(
    private val config: AppConfig,
    private val daoNfcTag: NfcTagDao
) : TagQueries {

    override suspend fun getTags(includeBlocked: Boolean): List<Card> {
        val result = ArrayList<Card>()
        val allEntries = fetchAllTags()

        // Only the tag kinds enabled in the config are included
        if (config.isTransportCardsEnabled()) {
            val transport = allEntries.filter { it.isTransportCard }
            result.addAll(transport)
        }

        if (config.isVirtualCardsEnabled()) {
            val virtual = allEntries.filter { it.isVirtualCard }
            result.addAll(virtual)
        }

        // Drop restricted tags unless blocked ones are requested
        if (!includeBlocked) {
            val clause = { it: Card -> it.isRestricted }
            result.removeIf(clause)
        }

        return result
    }

    override suspend fun fetchAllTags(): List<Card> {
        return try {
            withContext(Dispatchers.IO) {
                val raw = daoNfcTag.getAll()
                // Map entities to domain models and sort
                val mapped = ArrayList<Card>()
                for (t in raw) {
                    mapped.add(t.toModel())
                }
                mapped.sortedWith(TagComparator())
            }
        } catch (e: CancellationException) {
            throw e
        }
    }

    override suspend fun getTagsById(tagId: Long?): List<Card> {
        // Null or non-positive ids return an empty list without a query.
        if (tagId == null || tagId < 1) return emptyList()

        return try {
            withContext(Dispatchers.IO) {
                val found = daoNfcTag.getById(tagId).firstOrNull()
                if (found != null) {
                    listOf(found.toModel())
                } else {
                    emptyList()
                }
            }
        } catch (e: CancellationException) {
            throw e
        }
    }

    // Orders tags by their sort key
    private class TagComparator : Comparator<Card> {
        /**
         * compareValues orders a null sortKey before any non-null one. The sort is stable, so
         * equal keys keep DAO order.
         */
        override fun compare(o1: Card, o2: Card): Int {
            // Sort by sortKey
            return compareValues(o1.sortKey, o2.sortKey)
        }
    }
}
