package app.auth

import com.garratro.billet.clientv2.domain.helpers.PairNN

interface CountryRepository {
    suspend fun getCountries(): kotlin.collections.List<CountryAndCity>?
    /**
     * Each element pairs two CountryAndCity values.
     */
    suspend fun getSingleCity(): kotlin.collections.List<PairNN<CountryAndCity, CountryAndCity>>?
    suspend fun removeCities(
        namesDefault: kotlin.collections.List<kotlin.String>
    )
    suspend fun getCitiesByCountry(isoCode: String): kotlin.collections.List<CountryAndCity>?
    suspend fun clearCountriesAndCities()
    suspend fun getAllCountriesAndCities(): kotlin.collections.List<CountryAndCity>?
    suspend fun removeCountries(isoCodes: kotlin.collections.List<kotlin.String>)
    /**
     * cityName is nullable, so implementations must accept a null query.
     */
    suspend fun searchCities(cityName: kotlin.String?): kotlin.collections.List<CountryAndCity>?
    /**
     * Unlike getCitiesByCountry, this call accepts a null isoCode.
     */
    suspend fun getCitiesForIso(isoCode: kotlin.String?): kotlin.collections.List<CountryAndCity>?
}
