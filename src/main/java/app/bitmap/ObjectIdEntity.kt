package app.bitmap

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ObjectIdEntity.TABLE_NAME)
data class ObjectIdEntity(
    @PrimaryKey(autoGenerate = true)
    var internalId: Long = 0L,
    var objectServerId: Long = 0L,
    var objectType: Long = 0L,
    var createdMillis: Long = 0L,
) {
    override fun toString(): String =
        "ObjectIdRoom(internalId=$internalId, objectServerId=$objectServerId, objectType=$objectType, createdMillis=$createdMillis)"

    companion object {
        /**
         * The queries in ObjectIdDao hard-code "object_id", so renaming this table needs the same
         * change there.
         */
        const val TABLE_NAME = "object_id"
    }
}
