/*
 * Room access to saved train searches. getAll lists them by lastUsed, newest first, and insert
 * replaces a clashing row and returns its row id. Rows are removed by route, by a list of ids, by
 * entity, or all at once.
 */
package app.intercity.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SavedSearchTrainDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: SavedSearchTrain): Long

    @Query("SELECT * FROM saved_search_train ORDER BY lastUsed DESC")
    suspend fun getAll(): List<SavedSearchTrain>

    /**
     * Returns a list, which is empty when no row has this id.
     */
    @Query("SELECT * FROM saved_search_train WHERE id = :id")
    suspend fun getById(id: Long): List<SavedSearchTrain>

    @Query("DELETE FROM saved_search_train WHERE departureId = :departureId AND destinationId = :destinationId")
    suspend fun deleteByRoute(departureId: Long, destinationId: Long)

    @Query("DELETE FROM saved_search_train WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    @androidx.room.Delete
    suspend fun delete(item: SavedSearchTrain)

    @Query("DELETE FROM saved_search_train")
    suspend fun deleteAll()
}
