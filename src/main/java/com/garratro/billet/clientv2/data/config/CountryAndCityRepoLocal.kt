/*
 * Serves country and city records from a local DAO and localizes each one to the language read
 * from the settings store. Reads run on the unconfined dispatcher and turn a CancellationException
 * into null, so a null result means the read was cancelled, not that nothing was found.
 * getCountryCityPairs is built on getCountries and getCitiesByCountry and passes their null on.
 * Removals make one DAO call per name or code.
 */
package com.garratro.billet.clientv2.data.config

import app.api.CoroutineDispatchers
import app.auth.CountryAndCity
import app.auth.CountryRepository
import app.auth.SettingsStore
import app.storage.CountryCityDao
import com.garratro.billet.clientv2.domain.helpers.PairNN
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class CountryAndCityRepoLocal(
    private val dao: CountryCityDao,
    private val dispatchers: CoroutineDispatchers,
    private val settings: SettingsStore,
) : CountryRepository {

    override suspend fun getCountries(): List<CountryAndCity>? = withContext(dispatchers.unconfined) {
        try {
            // The language is read inside the lambda, so it is fetched once per record rather than
            // once per call.
            dao.getAllNonCities().map { it.localize(settings.getLanguage()) }
        } catch (e: CancellationException) {
            null
        }
    }

    // Returns the only country with its only city; empty if there is not exactly one of each
    override suspend fun getCountryCityPairs(): List<PairNN<CountryAndCity, CountryAndCity>>? {
        // A cancelled read gives null here, not an empty list, so callers can tell it apart from
        // the one-of-each check failing.
        val countries = getCountries() ?: return null
        if (countries.size != 1) return emptyList()
        // With exactly one country, its ISO code selects the cities, and exactly one city must
        // match.
        val cities = getCitiesByCountry(countries.first().isoCountryCode) ?: return null
        if (cities.size != 1) return emptyList()
        return listOf(PairNN(countries.first(), cities.first()))
    }

    override suspend fun removeCities(namesDefault: List<String>) {
        withContext(dispatchers.unconfined) {
            // There is no catch here, so a cancellation or DAO error reaches the caller, unlike
            // the reads.
            namesDefault.forEach { dao.deleteCitiesByName(it) }
        }
    }

    override suspend fun getCitiesByCountry(isoCode: String): List<CountryAndCity>? = withContext(dispatchers.unconfined) {
        try {
            dao.getCitiesByIsoCode(isoCode).map { it.localize(settings.getLanguage()) }
        } catch (e: CancellationException) {
            null
        }
    }

    override suspend fun clearCache() {
        withContext(dispatchers.unconfined) {
            try {
                // Cancellation is swallowed, so clearCache returns normally even when cancelled.
                dao.clear()
            } catch (e: CancellationException) {
                // ignore
            }
        }
    }

    override suspend fun getAllCities(): List<CountryAndCity>? = withContext(dispatchers.unconfined) {
        try {
            // distinct runs on the raw DAO records before localizing, so two records that localize
            // to equal values both stay.
            dao.getAll().distinct().map { it.localize(settings.getLanguage()) }
        } catch (e: CancellationException) {
            null
        }
    }

    override suspend fun removeCountries(isoCodes: List<String>) {
        withContext(dispatchers.unconfined) {
            isoCodes.forEach { dao.deleteCountriesByIsoCode(it) }
        }
    }

    override suspend fun searchCities(query: String?): List<CountryAndCity>? {
        return if (query.isNullOrBlank()) {
            emptyList()
        } else {
            withContext(dispatchers.unconfined) {
                try {
                    // The flag is true here, while getCountriesForIso passes false.
                    dao.getByNameAndType(query, true).map { it.localize(settings.getLanguage()) }
                } catch (e: CancellationException) {
                    null
                }
            }
        }
    }

    override suspend fun getCountriesForIso(isoCode: String?): List<CountryAndCity>? {
            return if (isoCode.isNullOrBlank()) {
                emptyList()
            } else {
                withContext(dispatchers.unconfined) {
                    try {
                        dao.getByIsoCodeAndType(isoCode, false).map { it.localize(settings.getLanguage()) }
                    } catch (e: CancellationException) {
                        null
                    }
                }
            }
    }
}
