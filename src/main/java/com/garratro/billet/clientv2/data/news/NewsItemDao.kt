/*
 * Room DAO for the NewsItems table that reads items, replaces them on insert conflicts, clears
 * them and sets or resets their isRead flag. observeAll emits a fresh list each time the table
 * changes, while the other methods run synchronously on the calling thread.
 */
package com.garratro.billet.clientv2.data.news

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsItemDao {
    @Query("SELECT * FROM NewsItems")
    fun observeAll(): Flow<List<EntityNewsItem>>

    /**
     * Returns an empty list when no row has this id.
     */
    @Query("SELECT * FROM NewsItems WHERE id = :itemId")
    fun getItemById(itemId: Long): List<EntityNewsItem>

    @Query("SELECT * FROM NewsItems")
    fun getAll(): Array<EntityNewsItem>

    @Query("SELECT * FROM NewsItems WHERE isRead = 1")
    fun getReadItems(): List<EntityNewsItem>

    @Insert(entity = EntityNewsItem::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<EntityNewsItem>)

    @Query("DELETE FROM NewsItems")
    fun clear()

    @Query("UPDATE NewsItems set isRead = 1 WHERE id = :id")
    fun markAsRead(id: Long)

    @Query("UPDATE NewsItems set isRead = 0")
    fun markAllUnread()
}
