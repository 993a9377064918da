/*
 * Room access to the account table: suspend calls insert, delete and read once, while observeAll
 * returns a Flow that Room re-emits whenever the table changes.
 */
package accounts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<AccountEntity>)

    @Query("DELETE FROM account")
    suspend fun deleteAll()

    @Query("DELETE FROM account WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM account")
    suspend fun getAll(): List<AccountEntity>

    /**
     * Yields an empty list when no row matches.
     */
    @Query("SELECT * FROM account WHERE id = :id")
    suspend fun getById(id: Long): List<AccountEntity>

    @Query("SELECT * FROM account")
    fun observeAll(): Flow<List<AccountEntity>>
}
