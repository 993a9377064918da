package app.auth

import app.api.ApiResult

/**
 * Both calls return ApiResult (null when cancelled), and httpHost is optional on each.
 */
interface ConfigRepository {
    suspend fun reloadClientConfig(project: String, useEnrFields: Boolean, httpHost: Host? = null): ApiResult<Boolean>?
    suspend fun getSupportFields(keys: List<String>, extended: Boolean = true, httpHost: Host? = null): ApiResult<List<ConfigField>>?
}
