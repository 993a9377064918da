/*
 * Room data-access interface for ClassProfilePriceEntity rows: empty the table, bulk-insert rows,
 * and read every price row stored for one class and profile pair.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.ClassProfilePriceEntity

@Dao
interface ClassProfilePriceDao {
    @Query("DELETE FROM ClassProfilePriceEntity")
    fun clear()

    /**
     * With REPLACE, a row whose primary key already exists overwrites the stored one instead of
     * failing the insert.
     */
    @Insert(entity = ClassProfilePriceEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<ClassProfilePriceEntity>)

    @Query("SELECT * FROM ClassProfilePriceEntity WHERE classId = :coachClassId AND profileId = :profileId")
    fun getPrices(coachClassId: String, profileId: String): List<ClassProfilePriceEntity>
}
