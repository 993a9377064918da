/*
 * Stores, clears and reads the single progress row kept for each work spec.
 */
package work.model

import androidx.annotation.RestrictTo
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.work.Data

@Dao
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface WorkProgressDao {
    /**
     * Replace overwrites any earlier progress for the same spec instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public fun insert(progress: WorkProgress)

    @Query("DELETE from WorkProgress where work_spec_id=:workSpecId")
    public fun deleteByWorkSpecId(workSpecId: String)

    @Query("DELETE FROM WorkProgress")
    public fun deleteAll()

    /**
     * Returns null when the spec has no progress row.
     */
    @Query("SELECT progress FROM WorkProgress WHERE work_spec_id=:workSpecId")
    public fun getProgressForWorkSpecId(workSpecId: String): Data?
}
