/*
 * Declares the Room queries for map_route, keyed by cityId: it reads a city's routes, bulk-inserts
 * routes with REPLACE on conflict, and deletes one city's routes or all routes.
 */
package app.maproute

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MapRouteDao {
  @Query("SELECT * FROM map_route WHERE cityId = :cityId")
  suspend fun getByCityId(cityId: Long): List<MapRouteRoom>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertAll(items: List<MapRouteRoom>)

  @Query("DELETE FROM map_route WHERE cityId = :cityId")
  suspend fun deleteByCityId(cityId: Long)

  @Query("DELETE FROM map_route")
  suspend fun deleteAll()
}
