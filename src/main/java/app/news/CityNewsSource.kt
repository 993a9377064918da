package app.news

import app.api.ApiResult

/**
 * Each call returns a single ApiResult, not a stream.
 */
interface CityNewsSource {

    suspend fun fetchNewsForCity(cityId: Long): ApiResult<List<NewsItem>>?

    suspend fun fetchNewsItem(itemId: Long): ApiResult<NewsItem>?
}
