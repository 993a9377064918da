/*
 * Room entity mapping one generation of a work spec to an integer system id. The key is the work
 * spec id plus the generation, so each generation holds its own id. Rows follow their WorkSpec on
 * update or delete.
 */
package work.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    primaryKeys = ["work_spec_id", "generation"],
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
data class SystemIdInfo(
    @ColumnInfo(name = "work_spec_id")
    @JvmField
    public val workSpecId: String,
    @ColumnInfo(defaultValue = "0")
    public val generation: Int,
    @ColumnInfo(name = "system_id")
    @JvmField
    public val systemId: Int
)
