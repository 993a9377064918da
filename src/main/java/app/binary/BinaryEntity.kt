package app.binary

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = BinaryEntity.TABLE_NAME)
data class BinaryEntity(
    @PrimaryKey(autoGenerate = true)
    val dbId: Long,
    val serverId: Long,
    val chunkNumber: Int,
    val bytes: ByteArray
) {
    companion object {
        const val TABLE_NAME = "TableBinaryEntity"
    }

    /**
     * Equality and hash use only dbId; the chunk bytes are never compared.
     */
    override fun equals(other: Any?) = other is BinaryEntity && other.dbId == dbId

    override fun hashCode() = dbId.hashCode()

    override fun toString() = "${BinaryEntity::class.simpleName} $serverId, size: ${bytes.size}"
}
