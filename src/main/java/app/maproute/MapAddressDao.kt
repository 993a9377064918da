/*
 * Room access to the map_address table: insert with replace, read all rows or one by id, and
 * delete by id, id list, flag or everything; every call suspends.
 */
package app.maproute

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MapAddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAddress(item: MapAddressRoom): Long

    /**
     * Rows sort by flag ascending, then newest createdMillis first within one flag.
     */
    @Query("SELECT * FROM map_address ORDER BY flag ASC, createdMillis DESC")
    suspend fun getAllAddresses(): List<MapAddressRoom>

    @Query("SELECT * FROM map_address WHERE id = :id")
    suspend fun getAddressById(id: Long): MapAddressRoom?

    @Query("DELETE FROM map_address WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM map_address WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM map_address WHERE flag = :flag")
    suspend fun deleteByFlag(flag: Long)

    @Query("DELETE FROM map_address")
    suspend fun deleteAll()
}
