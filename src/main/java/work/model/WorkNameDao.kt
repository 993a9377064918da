/*
 * Reads and writes name tags for work specs. Both queries return an empty list when nothing
 * matches.
 */
package work.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
public interface WorkNameDao {
    /**
     * Inserting a name and spec pair that already exists is silently skipped because of the
     * composite key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public fun insert(workName: WorkName)

    @Query("SELECT name FROM workname WHERE work_spec_id=:workSpecId")
    public fun getNamesForWorkSpecId(workSpecId: String): List<String>

    @Query("SELECT work_spec_id FROM workname WHERE name=:name")
    public fun getWorkSpecIdsForName(name: String): List<String>
}
