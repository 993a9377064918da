/*
 * Declares suspending access to stored tickets by id or tag, a reload by city and saving one
 * ticket.
 */
package app.billet.ticket

import app.api.ApiResult

/**
 * Each lookup by id or tag takes a nullable key and may return null.
 */
interface TicketRepository {

    suspend fun getAllStored(): List<Ticket>?

    suspend fun reloadByCity(cityId: Long?): ApiResult<List<Ticket>>?

    @Deprecated("Use getStoredByIdEx")
    suspend fun getStoredById(id: Long?): Ticket?

    suspend fun getStoredListById(id: Long?): List<Ticket>?

    suspend fun getStoredListByTagId(tagId: Long?): List<Ticket>?

    @Deprecated("Use getActiveByTagIdEx")
    suspend fun getActiveByTagId(tagId: Long?): Ticket?

    fun isLoaded(): Boolean

    suspend fun saveTicket(ticket: Ticket)
}
