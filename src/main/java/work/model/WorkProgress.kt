/*
 * Room entity storing one progress Data value per work spec, since work_spec_id is the only
 * primary key. The row is deleted or rekeyed along with its WorkSpec through the cascading foreign
 * key.
 */
package work.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.work.Data

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = WorkSpec::class,
            parentColumns = ["id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
            childColumns = ["work_spec_id"]
        )
    ]
)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkProgress(
    @PrimaryKey
    @ColumnInfo(name = "work_spec_id")
    val workSpecId: String,
    @ColumnInfo(name = "progress")
    public val progress: Data
)
