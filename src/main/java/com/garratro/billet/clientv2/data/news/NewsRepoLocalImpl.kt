/*
 * Keeps news items in local storage through NewsItemDao and converts its rows to NewsItem in the
 * language the settings give at each read. Every suspend call runs on the unconfined dispatcher
 * and catches exceptions, returning null or doing nothing instead of throwing.
 */
package com.garratro.billet.clientv2.data.news

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.auth.SettingsStore
import app.news.NewsDao
import app.news.NewsItem
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext

@Suppress("TooGenericExceptionCaught")
class NewsRepoLocalImpl @Inject constructor(
    private val daoItems: NewsItemDao,
    private val settings: SettingsStore,
    private val fileLogger: FileCache,
    private val dispatchers: CoroutineDispatchers,
) : NewsDao {

    override suspend fun getStoredNews(): List<NewsItem>? = withContext(dispatchers.unconfined) {
        try {
            // Rows whose conversion gives null are dropped, while any exception makes the whole
            // result null rather than an empty list.
            daoItems.getAll().mapNotNull {
                it.toNewsItem(settings.getLanguage())
            }
        } catch (error: Exception) {
            null
        }
    }

    override fun getItemsFlow(): Flow<List<NewsItem>> {
        return daoItems.observeAll().transform { rows ->
            emit(
                rows.mapNotNull {
                    // The language is read again for each emitted list, so later emissions follow
                    // a changed setting.
                    it.toNewsItem(settings.getLanguage())
                }
            )
        }
    }

    override suspend fun replaceStoredNews(news: List<NewsItem>): Unit = withContext(dispatchers.unconfined) {
        try {
            // An item counts as read only if its id is among the stored read rows: read ids {3}
            // and incoming ids 3 and 5 give 3 read and 5 unread, whatever isRead the incoming item
            // had.
            val existingReadItems = daoItems.getReadItems()

            // Carry the read marks of already stored items over to the new ones
            news.forEach { rawItem ->
                rawItem.isRead = existingReadItems.firstOrNull { it.id == rawItem.id } != null
            }

            // The table is cleared before the insert, so an exception from insertAll leaves it
            // empty.
            daoItems.clear()

            daoItems.insertAll(
                news.map {
                    EntityNewsItem.fromNewsItem(it)
                }
            )
        } catch (error: Exception) {
        }
    }

    override suspend fun getStoredNews(newsId: Long): NewsItem? = withContext(dispatchers.unconfined) {
        try {
            // Only the first row for the id is used, and no row gives null.
            daoItems.getItemById(newsId)
                .firstOrNull()
                ?.toNewsItem(settings.getLanguage())
        } catch (error: CancellationException) {
            // Cancellation is not logged
            null
        } catch (error: Exception) {
            fileLogger.logError(error)
            null
        }
    }

    override suspend fun clearReadMarks(): Unit = withContext(dispatchers.unconfined) {
        try {
            daoItems.markAllUnread()
        } catch (error: Exception) {
            fileLogger.logError(error)
        }
    }

    override suspend fun addReadNewsId(newsId: Long): Unit = withContext(dispatchers.unconfined) {
        try {
            daoItems.markAsRead(newsId)
        } catch (error: Exception) {
        }
    }
}
