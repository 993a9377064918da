/*
 * Declares the suspending reads, inserts and deletes on the menu_tile table, which MenuTileDaoImpl
 * carries out.
 */
package app.menu.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MenuTileDao {
  @Query("SELECT * FROM menu_tile ORDER BY position")
  suspend fun getAll(): List<MenuTileRoom>

  /**
   * Both inserts overwrite a row whose id already exists instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertAll(items: List<MenuTileRoom>)

  @Query("SELECT * FROM menu_tile WHERE id = :id")
  suspend fun getById(id: Long): MenuTileRoom?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(item: MenuTileRoom): Long

  @Query("DELETE FROM menu_tile")
  suspend fun deleteAll()

  @Query("DELETE FROM menu_tile WHERE id = :id")
  suspend fun deleteById(id: Long)
}
