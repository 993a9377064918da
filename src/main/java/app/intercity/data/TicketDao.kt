/*
 * Stores train_ticket rows through Room: it swaps the whole stored list in one transaction and
 * streams rows newest first.
 */
package app.intercity.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TicketDao {

    /**
     * deleteAll runs before insertAll in one transaction, so an empty items list leaves the table
     * empty.
     */
    @Transaction
    open suspend fun replaceAll(items: List<TrainTicketRoom>) {
        deleteAll()
        insertAll(items)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: List<TrainTicketRoom>)

    /**
     * Ties on createdDate fall back to the higher id first.
     */
    @Query("SELECT * FROM train_ticket ORDER BY createdDate DESC, id DESC")
    abstract fun observeAll(): Flow<List<TrainTicketRoom>>

    @Query("DELETE FROM train_ticket")
    abstract suspend fun deleteAll()
}
