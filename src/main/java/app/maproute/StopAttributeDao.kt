/*
 * Declares Room queries for the StopAttributes table: a batch insert that replaces rows on key
 * conflict, lookups by one or many stop ids, a full read and a full clear.
 */
package app.maproute

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StopAttributeDao {
    @Insert(entity = StopAttributesEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(stops: List<StopAttributesEntity>)

    @Query("SELECT * FROM StopAttributes WHERE stopId = :stopId")
    fun getByStopId(stopId: Long): List<StopAttributesEntity>

    /**
     * Room expands :stopIds into one placeholder per list element.
     */
    @Query("SELECT * FROM StopAttributes WHERE stopId in (:stopIds)")
    fun getByStopIds(stopIds: List<Long>): List<StopAttributesEntity>

    @Query("DELETE FROM StopAttributes")
    fun clear()

    @Query("SELECT * FROM StopAttributes")
    fun getAll(): Array<StopAttributesEntity>
}
