/*
 * Room data-access interface for the nfc_tag table. It offers one-shot suspend reads, a Flow that
 * re-emits the whole table whenever it changes, a bulk insert that replaces rows with conflicting
 * keys, and deletes.
 */
package api.tags

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NfcTagDao {

    @Query("SELECT * FROM nfc_tag")
    suspend fun getAll(): List<NfcTag>

    /**
     * Returns a list, which is empty when no row has the id.
     */
    @Query("SELECT * FROM nfc_tag WHERE id = :id")
    suspend fun getById(id: Long): List<NfcTag>

    @Query("SELECT * FROM nfc_tag")
    fun observeAll(): Flow<List<NfcTag>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<NfcTag>)

    @Query("DELETE FROM nfc_tag")
    suspend fun deleteAll()

    @Query("DELETE FROM nfc_tag WHERE id = :id")
    suspend fun deleteById(id: Long)
}
