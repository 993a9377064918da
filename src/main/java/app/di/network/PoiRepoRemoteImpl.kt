/*
 * Loads points of interest cache-first. For a non-null city, cached items that match the
 * withBinaries flag are returned at once. Otherwise a network connection is required, the API is
 * called, and each DTO is converted while invalid ones are dropped. Images are then optionally
 * fetched item by item, and the result is cached. A null return signals cancellation, while other
 * failures come back as ApiResult values.
 */
package app.di.network

import app.api.ApiResult
import app.api.CityCache
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di.network.PoiModule.PoiApi
import app.images.ImageSource2
import app.poi.PoiItem
import app.poi.PoiRepository
import java.util.concurrent.CancellationException

class PoiRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val apiService: PoiApi,
    private val credsRepo: PreferenceStore,
    private val binaryRemote: ImageSource2,
    private val cache: CityCache,
    private val logger: FileCache
) : PoiRepository {

    override suspend fun getPoiItems(
        cityId: Long?,
        withBinaries: Boolean
    ): ApiResult<List<PoiItem>>? {
        if (cityId != null) {
            // The lookup uses both the city and the binaries flag, so a cache filled without
            // images does not answer a request that needs them.
            val cachedData = cache.getItems(cityId, withBinaries)
            if (cachedData != null) {
                logger.readFile("----- getting POI from cache, city id: $cityId, binaries: $withBinaries")
                return ApiResult.Success(cachedData)
            }
        }
        // This check is reached only when the cache could not answer.
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/assets/pointsOfInterest"
            val bearer = "Bearer ${credsRepo.getRegion()}"
            val response = apiService.fetchPoiItems(url, bearer, cityId)
            // Non-2xx codes are mapped by ApiResult.fromResponse without reading the body.
            if (!response.isSuccessful) ApiResult.fromResponse(response)
            else {
                val pois = response.body()
                    ?: return ApiResult.emptyBody()
                val models = mutableListOf<PoiItem>()
                for (dto in pois) {
                    // DTOs that toPoi rejects are skipped silently, so the list can be shorter
                    // than the response.
                    val model = dto.toPoi(settings.getLanguageCode()) ?: continue
                    models.add(model)
                }
                if (withBinaries) {
                    for (model in models) {
                        // Images are fetched one at a time. A failed fetch leaves the model's
                        // existing binary in place, whether that is embedded bytes or null.
                        val result = binaryRemote.getImage(model.binaryId)
                        if (result is ApiResult.Success) model.binary = result.data.bytes
                    }
                }
                // Results for a null city are never cached.
                if (cityId != null) cache.saveItems(cityId, models, withBinaries)
                ApiResult.Success(models)
            }
        } catch (exception: CancellationException) {
            // Cancellation yields null instead of an error result, so it is not logged.
            null
        } catch (exception: Exception) {
            logger.logError(exception)
            ApiResult.fromException(exception)
        }
    }
}
