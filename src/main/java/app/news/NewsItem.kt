/*
 * Holds one news entry with its dates, title and description maps, current texts and a mutable
 * read flag. Equality and hashing use only id, so copies that share an id count as one item in
 * sets and maps.
 */
package app.news

import java.util.Date

data class NewsItem(
    val id: Long,
    val createdDate: Date,
    val startDate: Date,
    val endDate: Date,
    val publishDate: Date,
    val status: Int,
    val titleMap: Map<String, String>,
    val descriptionMap: Map<String, String>,
    val important: Boolean,
    val titleCurrent: String,
    val descriptionCurrent: String,
    var isRead: Boolean
) {
    // Two news items are the same item when their ids match
    override fun equals(other: Any?): Boolean {
        if (other !is NewsItem) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
