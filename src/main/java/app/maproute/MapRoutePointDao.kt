/*
 * Declares the Room queries for map_route_point, keyed by cityId: it reads a city's points,
 * bulk-inserts points with REPLACE on conflict, and deletes one city's points or every point.
 */
package app.maproute

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MapRoutePointDao {
  @Query("SELECT * FROM map_route_point WHERE cityId = :cityId")
  suspend fun getByCityId(cityId: Long): List<MapRoutePointRoom>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertAll(items: List<MapRoutePointRoom>)

  @Query("DELETE FROM map_route_point WHERE cityId = :cityId")
  suspend fun deleteByCityId(cityId: Long)

  @Query("DELETE FROM map_route_point")
  suspend fun deleteAll()
}
