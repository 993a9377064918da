/*
 * Room DAO that reads all rows of coach_seat_directory as CoachSeatRoom entities, writes a batch
 * of them, or deletes them all.
 */
package app.intercity.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CoachSeatDao {
    @Query("SELECT * FROM coach_seat_directory")
    suspend fun getAll(): List<CoachSeatRoom>

    /**
     * A row whose primary key already exists is overwritten rather than raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<CoachSeatRoom>)

    @Query("DELETE FROM coach_seat_directory")
    suspend fun deleteAll()
}
