/*
 * Fetches news items from a remote assets endpoint and turns them into NewsItem objects. Both
 * fetch methods check connectivity first, create the Retrofit AssetsApi from the bearer holder and
 * send an absolute URL built on config.baseUrl with an Authorization header. They then map the
 * HTTP outcome to an ApiResult. Each NewsItemDto is converted by toNewsItem, which returns null
 * rather than throwing, so a bad item is dropped from the list or turns a single fetch into an
 * empty result. Exceptions other than cancellation are logged through the FileCache and wrapped as
 * an error.
 */
package com.garratro.billet.clientv2.data.news

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import app.format.FormatUtils
import app.news.CityNewsSource
import app.news.NewsItem
import com.google.gson.Gson
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.CancellationException

class NewsItemRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val retrofitBearer: BearerRetrofitHolder,
    private val credsRepo: PreferenceStore,
    private val settings: SettingsStore,
    private val logger: FileCache,
) : CityNewsSource {
    override suspend fun fetchNewsForCity(cityId: Long): ApiResult<List<NewsItem>>? {
        if (connectivity.isConnected().not()) return ApiResult.noNetwork()
        try {
            val api: AssetsApi = retrofitBearer.retrofit.create(AssetsApi::class.java)
            val url = config.baseUrl + "/api/v2/assets/all"
            val auth = "Bearer ${credsRepo.getRegion()}"
            // Only page 0 with page_size 100 is requested, so no item past that first page is ever
            // fetched; cityId is sent as the fieldIds query value.
            val response = api.getAllAssets(url, auth, page = 0, pageSize = 100, cityId = cityId)
            if (response.isSuccessful) {
                val assetsDto = response.body()
                // Items are kept only when status is exactly the string "1", so "01" is dropped
                // here even though toIntOrNull would read it as 1. Any item that toNewsItem cannot
                // build is then removed. A null body or null content gives empty(), but if every
                // item is dropped the result is Success with an empty list.
                val list = assetsDto?.content?.filter {
                    it.status == "1"
                }?.mapNotNull { it.toNewsItem(settings) }
                return if (list != null) ApiResult.Success(list) else ApiResult.empty()
            } else {
                // Non-2xx responses go whole to ApiResult.fromResponse, which maps them to a
                // result.
                return ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            // a cancelled request yields no result
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.error(e)
        }
    }

    /**
     * Same flow as fetchNewsForCity, for one asset by id; no status filter applies here, so an
     * item with any integer status is returned.
     */
    override suspend fun fetchNewsItem(itemId: Long): ApiResult<NewsItem>? {
        if (connectivity.isConnected().not()) return ApiResult.noNetwork()
        try {
            val api: AssetsApi = retrofitBearer.retrofit.create(AssetsApi::class.java)
            val url = config.baseUrl + "/api/v2/assets/$itemId"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val response = api.getAssetById(url, auth)
            if (response.isSuccessful) {
                val assetsDto = response.body()
                // A null body and an item that toNewsItem rejects both give empty().
                return assetsDto?.toNewsItem(settings)?.let { ApiResult.Success(it) } ?: ApiResult.empty()
            } else {
                return ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            // a cancelled request yields no result
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.error(e)
        }
    }

    interface AssetsApi {
        @GET
        suspend fun getAllAssets(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("fieldIds") cityId: Long,
        ): Response<SuccessDto>

        @GET
        suspend fun getAssetById(
            @Url url: String,
            @Header("Authorization") auth: String,
        ): Response<NewsItemDto>
    }

    data class SuccessDto(
        @com.google.gson.annotations.SerializedName("content") @com.google.gson.annotations.Expose val content: List<NewsItemDto>
    )

    data class NewsItemDto(
        @com.google.gson.annotations.SerializedName("id") @com.google.gson.annotations.Expose val id: Long?,
        @com.google.gson.annotations.SerializedName("createdDate") @com.google.gson.annotations.Expose val createdDate: String?,
        @com.google.gson.annotations.SerializedName("startDate") @com.google.gson.annotations.Expose val startDate: String?,
        @com.google.gson.annotations.SerializedName("endDate") @com.google.gson.annotations.Expose val endDate: String?,
        @com.google.gson.annotations.SerializedName("publishDate") @com.google.gson.annotations.Expose val publishDate: String?,
        @com.google.gson.annotations.SerializedName("status") @com.google.gson.annotations.Expose val status: String?,
        @com.google.gson.annotations.SerializedName("params") @com.google.gson.annotations.Expose val params: Map<String, String>?,
        @com.google.gson.annotations.SerializedName("title") @com.google.gson.annotations.Expose val title: String?,
        @com.google.gson.annotations.SerializedName("description") @com.google.gson.annotations.Expose val description: String?,
    ) {
        /**
         * title and description arrive as JSON strings holding a string-to-string map, and
         * settings.localize picks the current text from each. The first missing field, unparseable
         * date, non-integer status or null localization returns null through the elvis returns.
         * Any thrown exception, such as one from malformed JSON, also yields null.
         */
        fun toNewsItem(settings: SettingsStore): NewsItem? {
            try {
                val type = object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type
                val titleJson: Map<String, String> = Gson().fromJson(title ?: return null, type)
                val descJson: Map<String, String> = Gson().fromJson(description ?: return null, type)
                // important is true only when params maps "type" to "important" in any case, so
                // "Important" gives true and missing params gives false; isRead always starts
                // false.
                return NewsItem(
                    id = id ?: return null,
                    createdDate = FormatUtils.parseIsoDate(createdDate ?: return null) ?: return null,
                    startDate = FormatUtils.parseIsoDate(startDate ?: return null) ?: return null,
                    endDate = FormatUtils.parseIsoDate(endDate ?: return null) ?: return null,
                    publishDate = FormatUtils.parseIsoDate(publishDate ?: return null) ?: return null,
                    status = status?.toIntOrNull() ?: return null,
                    titleMap = titleJson,
                    descriptionMap = descJson,
                    important = (params?.get("type")?.equals("important", ignoreCase = true) == true),
                    titleCurrent = settings.localize(titleJson) ?: return null,
                    descriptionCurrent = settings.localize(descJson) ?: return null,
                    isRead = false,
                )
            } catch (e: Exception) {
                return null
            }
        }
    }
}
