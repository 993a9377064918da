package app.news

import kotlinx.coroutines.flow.Flow

interface NewsDao {

    /**
     * Unlike getStoredNews, this returns a Flow instead of one suspended snapshot.
     */
    fun getItemsFlow(): Flow<List<NewsItem>>

    suspend fun getStoredNews(): List<NewsItem>?

    suspend fun replaceStoredNews(news: List<NewsItem>)

    suspend fun clearReadMarks()

    suspend fun addReadNewsId(newsId: Long)

    suspend fun getStoredNews(newsId: Long): NewsItem?
}
