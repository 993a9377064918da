/*
 * Gives Room access to the object_id table. Rows are inserted in bulk and read by type, optionally
 * narrowed by server id, newest createdMillis first. They are deleted by server id and type, by
 * internal id, or all at once. Every call suspends, so it must run from a coroutine.
 */
package app.bitmap

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ObjectIdDao {

    /**
     * REPLACE overwrites any existing row with the same internalId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<ObjectIdEntity>)

    @Query("SELECT * FROM object_id WHERE objectServerId = :serverId AND objectType = :type ORDER BY createdMillis DESC")
    suspend fun getByServerIdAndType(serverId: Long, type: Long): List<ObjectIdEntity>

    @Query("SELECT * FROM object_id WHERE objectType = :type ORDER BY createdMillis DESC")
    suspend fun getByType(type: Long): List<ObjectIdEntity>

    @Query("DELETE FROM object_id WHERE objectServerId = :serverId AND objectType = :type")
    suspend fun deleteByServerIdAndType(serverId: Long, type: Long)

    @Query("DELETE FROM object_id WHERE internalId IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM object_id")
    suspend fun deleteAll()
}
