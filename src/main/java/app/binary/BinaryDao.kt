/*
 * Room DAO for binary chunks grouped by serverId, where reads and deletes always act on every
 * chunk of one serverId together.
 */
package app.binary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BinaryDao {

    /**
     * A row that clashes on a key replaces the stored row instead of failing the whole insert.
     */
    @Insert(entity = BinaryEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<BinaryEntity>)

    @Query("SELECT * FROM TableBinaryEntity WHERE serverId = :serverId")
    fun getByServerId(serverId: Long): List<BinaryEntity>

    @Query("DELETE FROM TableBinaryEntity WHERE serverId = :serverId")
    fun deleteByServerId(serverId: Long)

}
