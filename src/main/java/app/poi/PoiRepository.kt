package app.poi

import app.api.ApiResult

/**
 * The POI repository contract.
 */
interface PoiRepository {

    /** Fetches POI data */
    suspend fun getPoiItems(cityId: Long?, withBinaries: Boolean = false): ApiResult<List<PoiItem>>?
}
