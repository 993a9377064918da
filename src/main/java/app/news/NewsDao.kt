package app.news

import kotlinx.coroutines.flow.Flow

interface NewsDao {

    /**
     * Unlike getAllNews, this returns a Flow instead of one suspended snapshot.
     */
    fun observeAllNews(): Flow<List<NewsItem>>

    suspend fun getAllNews(): List<NewsItem>

    suspend fun insertNews(items: List<NewsItem>)

    suspend fun deleteAllNews()

    suspend fun deleteNewsById(id: Long)

    suspend fun getNewsById(id: Long): NewsItem?
}
