package app.news

import app.api.ApiResult

/**
 * Each call returns a single ApiResult, not a stream, despite the observe prefix.
 */
interface CityNewsSource {

    suspend fun observeNewsForCity(cityId: Long): ApiResult<List<NewsItem>>?

    suspend fun observeNewsItem(itemId: Long): ApiResult<NewsItem>?
}
