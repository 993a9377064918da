/*
 * Room entity tagging work specs with names. The composite key lets one name cover many specs and
 * one spec carry many names. The work_spec_id index serves lookups by spec, and the cascading
 * foreign key drops names along with their spec.
 */
package work.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    primaryKeys = ["name", "work_spec_id"],
    indices = [Index(value = ["work_spec_id"])],
    foreignKeys = [
        ForeignKey(
            entity = WorkSpec::class,
            parentColumns = ["id"],
            childColumns = ["work_spec_id"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkName(
    @ColumnInfo(name = "name")
    public val name: String,
    @ColumnInfo(name = "work_spec_id")
    public val workSpecId: String
)
