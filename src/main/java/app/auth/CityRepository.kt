/*
 * Suspending location lookups return an ApiResult or null, and the list call takes an optional
 * package and Host.
 */
package app.auth

import app.api.ApiResult

interface CityRepository {
    suspend fun getCountriesAndCities(
        targetPackage: String? = null,
        httpHost: Host? = null,
    ): ApiResult<List<Location>>?

    suspend fun getCitiesByName(
        isoCode: String,
        cityName: String,
    ): ApiResult<List<Location>>?
}
