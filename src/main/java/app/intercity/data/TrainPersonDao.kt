/*
 * Room access to the train_person table: bulk delete and insert, lookup and deletion by id, and a
 * Flow that emits the whole table again after changes.
 */
package app.intercity.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TrainPersonDao {
    @Query("DELETE FROM train_person")
    suspend fun deleteAll()

    @Query("SELECT * FROM train_person")
    suspend fun getAll(): List<TrainPersonRoom>

    /**
     * REPLACE overwrites conflicting rows and keeps all others, so replacing the full table needs
     * deleteAll first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceAll(items: List<TrainPersonRoom>)

    /**
     * Returns a list, empty when no row matches.
     */
    @Query("SELECT * FROM train_person WHERE id = :id")
    suspend fun findById(id: Long): List<TrainPersonRoom>

    @Query("DELETE FROM train_person WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM train_person")
    fun observeAll(): Flow<List<TrainPersonRoom>>
}
