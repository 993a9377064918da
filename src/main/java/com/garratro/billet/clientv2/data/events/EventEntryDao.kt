package com.garratro.billet.clientv2.data.events

import app.events.EventEntry
import androidx.room.Query
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/**
 * DAO for event entries.
 */
@Dao
interface EventEntryDao {

    /**
     * Returns events ordered by sortDate descending.
     */
    @Query("SELECT * FROM ${EventEntry.TABLE_NAME} ORDER BY sortDate DESC")
    fun observeAll(): Flow<List<EventEntry>>

    /**
     * Returns events ordered by sortDate descending.
     */
    @Query("SELECT * FROM ${EventEntry.TABLE_NAME} ORDER BY sortDate DESC")
    suspend fun getAll(): List<EventEntry>

    /**
     * Returns events by tag id, ordered by sortDate descending.
     */
    @Query("SELECT * FROM ${EventEntry.TABLE_NAME} WHERE idTagId = :tagId ORDER BY sortDate DESC")
    fun observeByTagId(tagId: Long): Flow<List<EventEntry>>

    /**
     * Returns at most [limit] events with the given status and action.
     */
    @Query(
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
    @Query(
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
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<EventEntry>)

    /**
     * Delete all entries.
     */
    @Query("DELETE FROM ${EventEntry.TABLE_NAME}")
    suspend fun deleteAll()

    /**
     * Returns the event by id.
     */
    @Query("SELECT * FROM ${EventEntry.TABLE_NAME} WHERE id = :id")
    suspend fun getById(id: Long): EventEntry?
}
