/*
 * Converts domain news items into display rows, formatting the creation date and turning HTML
 * descriptions into plain text.
 */
package app.news2

import app.news.NewsItem
import com.garratro.billet.clientv2.utils.LocaleUtils
import lazy.NewsUi
import org.jsoup.Jsoup

object NewsMapper {
    fun toNewsItems(items: List<NewsItem>, ): List<NewsUi> = items.map {
        NewsUi(
            id = it.id,
            title = it.titleCurrent,
            date = LocaleUtils.formatDateTime(it.createdDate),
            snippet = Jsoup.parse(it.descriptionCurrent, "").text(),
            isRead = it.isRead,
            important = it.important
        )
    }
}
