package app.images

/**
 * Equality and hashing use only the id, so byte content never affects them.
 */
data class ImageRecord(val id: Long, val bytes: ByteArray) {
    // Records are equal when their ids match; the byte content is not compared.
    override fun equals(other: Any?): Boolean = other is ImageRecord && other.id == id
    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String = "${ImageRecord::class.simpleName} $id size ${bytes.size}"
}
