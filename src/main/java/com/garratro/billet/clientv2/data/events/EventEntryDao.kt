package com.garratro.billet.clientv2.data.events

import app.events.EventEntry
import androidx.room.Query as a1_2
import androidx.room.Insert as l0_2
import androidx.room.Dao as n_2
import kotlinx.coroutines.flow.Flow as i_2

/**
 * DAO for event entries.
 */
@n_2
interface EventEntryDao {

    /**
     * Returns events ordered by sortDate descending.
     */
    @a1_2("SELECT * FROM ${EventEntry.TABLE_NAME} ORDER BY sortDate DESC")
    fun observeAll(): i_2<List<EventEntry>>

    /**
     * Returns events ordered by sortDate descending.
     */
    @a1_2("SELECT * FROM ${EventEntry.TABLE_NAME} ORDER BY sortDate DESC")
    suspend fun getAll(): List<EventEntry>

    /**
     * Returns events by tag id, ordered by sortDate descending.
     */
    @a1_2("SELECT * FROM ${EventEntry.TABLE_NAME} WHERE idTagId = :tagId ORDER BY sortDate DESC")
    fun observeByTagId(tagId: Long): i_2<List<EventEntry>>

    /**
     * Returns at most [limit] events with the given status and action.
     */
    @a1_2(
        "SELECT * FROM ${EventEntry.TABLE_NAME} " +
            "WHERE statusApiCode = :status AND actionApiCode = :action " +
            "LIMIT :limit"
    )
    /**
     * There is no ORDER BY, so the query does not fix which rows fill the limit. A row whose
     * status or action column is NULL never matches the equality test.
     */
    suspend fun getByStatusAndAction(status: String, action: String, limit: Int): List<EventEntry>

    /**
     * Returns events by filters; a null status or a zero flag disables the filter.
     */
    @a1_2(
        """
        SELECT * FROM ${EventEntry.TABLE_NAME}
        WHERE (:status IS NULL OR statusApiCode = :status)
          AND (:filterActions = 0 OR actionApiCode IN (:actions))
          AND (:filterTags = 0 OR idTagId IN (:tagIds))
        ORDER BY sortDate DESC
        """
    )
    /**
     * Pass 0 as a flag to ignore its list. Any other value applies the IN test, and a row then
     * matches only if its value is in the list. A null status matches every row, including rows
     * with a NULL status.
     */
    suspend fun getFiltered(
        status: String?,
        filterActions: Int,
        actions: List<String>,
        filterTags: Int,
        tagIds: List<Long>,
    ): List<EventEntry>

    /**
     * Inserts events.
     */
    @l0_2(onConflict = 1)
    suspend fun insertAll(items: List<EventEntry>)

    /**
     * Delete all entries.
     */
    @a1_2("DELETE FROM ${EventEntry.TABLE_NAME}")
    suspend fun deleteAll()

    /**
     * Returns the event by id.
     */
    @a1_2("SELECT * FROM ${EventEntry.TABLE_NAME} WHERE id = :id")
    suspend fun getById(id: Long): EventEntry?
}
