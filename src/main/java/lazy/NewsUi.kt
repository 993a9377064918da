/*
 * Immutable row model for one news item, with read and importance flags.
 */
package lazy

data class NewsUi(
    val id: Long,
    val title: String,
    val date: String,
    val snippet: String,
    val isRead: Boolean,
    val important: Boolean
)
