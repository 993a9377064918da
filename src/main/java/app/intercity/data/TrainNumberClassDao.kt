/*
 * Room access to the train_number_class table: read every row, insert rows that replace any with a
 * clashing key, or clear the table.
 */
package app.intercity.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TrainNumberClassDao {
    @Query("SELECT * FROM train_number_class")
    suspend fun getAll(): List<TrainNumberClass>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<TrainNumberClass>)

    @Query("DELETE FROM train_number_class")
    suspend fun deleteAll()
}
