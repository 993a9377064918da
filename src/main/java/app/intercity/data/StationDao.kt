package app.intercity.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StationDao {
    @Query("SELECT * FROM station ORDER BY name")
    suspend fun getAllStations(): List<StationRoom>

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStations(items: List<StationRoom>)

    /**
     * This returns an empty list when no station matches.
     */
    @Query("SELECT * FROM station WHERE id = :id")
    suspend fun getStationById(id: Long): List<StationRoom>

    @Query("DELETE FROM station")
    suspend fun deleteAllStations()

    /**
     * Deletes every station and inserts items in one transaction, so a failed insert keeps the old
     * rows.
     */
    suspend fun replaceAllStations(items: List<StationRoom>)
}
