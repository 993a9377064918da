/*
 * Exposes a document field as a SearchableItem, mapping idLong to id and nameDisplay to display
 * text.
 */
package app.intercity.order

import app.format.SearchableItem

/** Specific identity document dependable by nation */
class DocumentField(
    val idLong: Long,
    val idRaw: String,
    val nameDisplay: String,
    val docFieldNames: String?,
    val childFieldIds: List<Long>?,
) : SearchableItem {
    override val id: Long
        get() = idLong

    override val displayText: String
        get() = nameDisplay

    /**
     * Equality uses only idLong, so fields differing just in name still match.
     */
    override fun equals(other: Any?): Boolean = other is DocumentField && other.idLong == idLong

    override fun hashCode(): Int = idLong.hashCode()
}
