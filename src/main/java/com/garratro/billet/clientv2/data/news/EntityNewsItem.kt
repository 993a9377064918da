/*
 * Room row for one news item, keeping timestamps as epoch milliseconds, flags as 0/1 integers, and
 * titles and descriptions as maps keyed by language code. toNewsItem turns a row into the domain
 * NewsItem and picks the display texts for one language. fromNewsItem does the reverse before
 * storage.
 */
package com.garratro.billet.clientv2.data.news

import app.news.NewsItem
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "NewsItems")
data class EntityNewsItem(
    @PrimaryKey
    val id: Long,
    val titleMap: Map<String, String>,
    val descriptionMap: Map<String, String>,
    val publishDate: Long,
    val startDate: Long,
    val endDate: Long,
    val createdDate: Long,
    val important: Int,
    val status: Int,
    val isRead: Int
) {
    /**
     * Returns null when either text has neither the requested language nor "en". The full maps are
     * passed through unchanged alongside the chosen strings.
     */
    fun toNewsItem(languageCode: String): NewsItem? {
        // Title and description fall back separately. With languageCode "de", a titleMap holding
        // "de" and a descriptionMap holding only "en" yields a German title and an English
        // description.
        val title = titleMap[languageCode] ?: titleMap["en"] ?: return null
        val description = descriptionMap[languageCode] ?: descriptionMap["en"] ?: return null
        // Only the stored value 1 becomes true for important and isRead; any other integer reads
        // as false.
        return NewsItem(
            id = id,
            createdDate = Date(createdDate),
            startDate = Date(startDate),
            endDate = Date(endDate),
            publishDate = Date(publishDate),
            status = status,
            titleMap = titleMap,
            descriptionMap = descriptionMap,
            important = important == 1,
            titleCurrent = title,
            descriptionCurrent = description,
            isRead = isRead == 1
        )
    }

    companion object {
        /**
         * The chosen current strings are not stored. Dates are saved through Date.time, and
         * booleans as 1 or 0, which toNewsItem reads back as the same booleans.
         */
        fun fromNewsItem(item: NewsItem): EntityNewsItem {
            return EntityNewsItem(
                id = item.id,
                titleMap = item.titleMap,
                descriptionMap = item.descriptionMap,
                publishDate = item.publishDate.time,
                startDate = item.startDate.time,
                endDate = item.endDate.time,
                createdDate = item.createdDate.time,
                important = if (item.important) 1 else 0,
                status = item.status,
                isRead = if (item.isRead) 1 else 0
            )
        }

        const val TABLE_NAME = "NewsItems"
    }
}
