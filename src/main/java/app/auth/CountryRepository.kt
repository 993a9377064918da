/*
 * Suspending country and city lookups return nullable lists of Location, while the removal and
 * cache-clearing calls return nothing.
 */
package app.auth

import com.garratro.billet.clientv2.domain.helpers.PairNN

interface CountryRepository {
    suspend fun getCountries(): kotlin.collections.List<Location>?
    suspend fun getCountryCityPairs(): kotlin.collections.List<PairNN<Location, Location>>?
    suspend fun removeCities(
        namesDefault: kotlin.collections.List<kotlin.String>
    )
    suspend fun getCitiesByCountry(isoCode: String): kotlin.collections.List<Location>?
    suspend fun clearCache()
    suspend fun getAllCities(): kotlin.collections.List<Location>?
    suspend fun removeCountries(isoCodes: kotlin.collections.List<kotlin.String>)
    /**
     * The city name may be null, so implementations must handle a missing query.
     */
    suspend fun searchCities(cityName: kotlin.String?): kotlin.collections.List<Location>?
    suspend fun getCountriesForIso(isoCode: kotlin.String?): kotlin.collections.List<Location>?
}
