/*
 * Keeps purchased subscriptions in a local table behind SubscriptionDao and refreshes them from
 * the server. Reads run the DAO on the unconfined dispatcher and turn each stored entity into a
 * Ticket with toRecord. reloadByCity fetches the server list, swaps the whole local table for it
 * through replaceLocal, and only then sets loaded. The list-returning readers use null to mean
 * cancelled or failed and an empty list to mean nothing matched, so callers must keep those two
 * cases apart.
 */
package com.garratro.billet.clientv2.data.fares

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.billet.ticket.Ticket
import app.billet.ticket.TicketRepository
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class SubscriptionsRepoImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: FaresModule2.FaresApi,
    private val credsRepo: PreferenceStore,
    private val daoSubscription: SubscriptionDao,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache
) : TicketRepository {

    // Set once the subscriptions were reloaded from the server
    private var loaded = false

    /**
     * True only after a successful reload in this instance.
     */
    override fun isLoaded() = loaded

    @Deprecated("Use getStoredByIdEx")
    override suspend fun getStoredById(id: Long?): Ticket? {
        // Ids below 1 are treated as absent without touching the DAO, so getStoredById(0) returns
        // null.
        if (id == null || id < 1) return null

        return try {
            withContext(dispatchers.unconfined) {
                daoSubscription.getById(id)?.toRecord()
            }
        } catch (e: CancellationException) {
            null
        }
    }

    override suspend fun saveTicket(ticket: Ticket) {
        try {
            withContext(dispatchers.unconfined) {
                // The arguments are positional, so their order must follow the constructor's
                // parameter order of PurchasedSubscriptionRoom.
                val localTicket = PurchasedSubscriptionRoom(
                    ticket.createdTime,
                    ticket.modifiedTime,
                    ticket.serverTime,
                    ticket.priority,
                    ticket.sortOrder,
                    ticket.validFrom,
                    ticket.purchaseDate,
                    ticket.descriptions,
                    ticket.localizedNames,
                    ticket.validTo,
                    ticket.name,
                    ticket.code,
                    ticket.typeId,
                    ticket.periodStart,
                    ticket.description,
                    ticket.periodType,
                    ticket.periodCount,
                    ticket.defaultPeriodType,
                    ticket.label,
                    ticket.duration,
                    ticket.currency
                )
                // The single entity goes through the bulk insert as a one-element list.
                daoSubscription.insertAll(listOf(localTicket))
            }
        } catch (_: CancellationException) {
        }
    }

    override suspend fun getStoredListById(id: Long?): List<Ticket>? {
        // An invalid id gives an empty list, not null, so it reads as not found rather than
        // failed.
        if (id == null || id < 1) return emptyList()
        try {
            val subscription = withContext(dispatchers.unconfined) {
                daoSubscription.getById(id)?.toRecord()
            }
            // At most one element is ever returned, because the lookup is by a single id.
            if (subscription != null) return listOf(subscription)
            return emptyList()
        } catch (_: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.removeFile("Error getting stored subscription")
            logger.logError(e)
            return null
        }
    }

    @Deprecated("Use getActiveByTagIdEx")
    override suspend fun getActiveByTagId(tagId: Long?): Ticket? {
        if (tagId == null || tagId < 1) return null
        try {
            return withContext(dispatchers.unconfined) {
                // Of all subscriptions stored for the tag, the first one that isActive() reports
                // as active wins, in the order the DAO returns them.
                daoSubscription.getByTagId(tagId).map { it.toRecord() }.firstOrNull {
                    it.isActive()
                }
            }
        } catch (_: CancellationException) {
            return null
        }
    }

    override suspend fun getAllStored(): List<Ticket>? {
        try {
            return withContext(dispatchers.unconfined) {
                daoSubscription.getAll().map { it.toRecord() }
            }
        } catch (_: CancellationException) {
            return null
        }
    }

    override suspend fun reloadByCity(cityId: Long?): ApiResult<List<Ticket>>? {
        if (!connectivity.isConnected()) {
            // No request is made while disconnected, and loaded keeps its previous value.
            return ApiResult.offline()
        }
        return try {
            val url = config.baseUrl + "/api/v2/tickets"
            val token = "Bearer ${credsRepo.accessToken}"
            val response = apiService.getSubscriptions(
                url,
                token,
                cityId?.let { listOf(it) }
            )
            if (response.isSuccessful) {
                val apiTickets = response.body()?.mapNotNull {
                    it.toTicket()
                } ?: return ApiResult.noData()
                // The table is replaced before loaded is set, so isLoaded() turns true only after
                // the local copy matches the server response.
                replaceLocal(apiTickets)
                val tickets = apiTickets.map { it.toRecord() }
                loaded = true
                ApiResult.Success(tickets)
            } else {
                return ApiResult.fromApiError(response)
            }
        } catch (_: CancellationException) {
            // This catch must come before the general Exception catch, or cancellation would be
            // logged and returned as an error result.
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    override suspend fun getStoredListByTagId(tagId: Long?): List<Ticket>? {
        if (tagId == null || tagId < 1) return emptyList()
        try {
            val activeSubscription = withContext(dispatchers.unconfined) {
                // This uses the same first-active rule as getActiveByTagId, but wraps the result
                // as a zero- or one-element list.
                daoSubscription.getByTagId(tagId).map { it.toRecord() }.firstOrNull { it.isActive() }
            }
            if (activeSubscription != null) return listOf(activeSubscription)
            return emptyList()
        } catch (_: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.removeFile("Error getting stored subscription")
            logger.logError(e)
            return null
        }
    }

    suspend fun replaceLocal(entities: List<PurchasedSubscriptionRoom>) {
        try {
            withContext(dispatchers.unconfined) {
                // The delete runs first, so rows the server no longer returns do not survive a
                // reload.
                daoSubscription.deleteAll()
                daoSubscription.insertAll(entities)
            }
        } catch (_: CancellationException) {
        }
    }
}
