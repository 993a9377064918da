/*
 * Fetches countries and their cities from a remote fields endpoint, flattens the nested response
 * into entity rows, stores them through the DAO and returns them localized to the current
 * language. getCountriesAndCities loads the full list, optionally from another host and filtered
 * by a target package, and replaces the stored table. getCitiesByName asks for one country by ISO
 * code and upserts only the matching country and city. Both methods check connectivity first,
 * return null when cancelled and turn other failures into ApiResult errors.
 * buildCountriesAndCities and localizedName do the conversion shared by both paths.
 */
package com.garratro.billet.clientv2.data.config

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.CityRepository
import app.auth.CountryAndCity
import app.auth.Host
import app.auth.SettingsStore
import app.data.entity.CountryAndCityEntity
import app.di3.BasicRetrofitHolder
import app.storage.CountryCityDao
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.CancellationException

class CountryAndCityRepoRemote(
    private val connectivity: NetworkState,
    private val retrofitBasic: BasicRetrofitHolder,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val logger: FileCache,
    private val dispatchers: CoroutineDispatchers,
    private val dao: CountryCityDao,

    ) : CityRepository {

    /**
     * Returns either [city, country] in that order or an empty list, and matches the city by
     * exact, case-sensitive equality on its default name. Because no target package is passed to
     * the builder, cities are not filtered by app here.
     */
    override suspend fun getCitiesByName(
        isoCode: String,
        cityName: String,
    ): ApiResult<List<CountryAndCity>>? {


        if (!connectivity.isConnected()) return ApiResult.notConnected()

        try {
            val api = retrofitBasic.retrofit.create(CountryAndCityApi::class.java)
            val url = "${config.baseUrl}/api/v1/fields/support"
            // No Authorization header is sent, and shortName narrows the response to the requested
            // country, so buildCountriesAndCities normally sees a single country node.
            val parsedRes = api.getCountriesAndCities(url, null, extended = true, shortName = isoCode)
            val entities: List<CountryAndCityEntity>
            when {
                // raw().isSuccessful is true for any 2xx status; every other status becomes
                // unexpectedError without reading the body.
                parsedRes.raw().isSuccessful -> {
                    val dto = parsedRes.body() ?: return ApiResult.unexpectedError()
                    entities = buildCountriesAndCities(dto, null)
                    val resCountry =
                        entities.firstOrNull { !it.isCity && it.isoCountryCode == isoCode }
                    val resCity =
                        entities.firstOrNull { it.isCity && it.nameDefault == cityName && it.isoCountryCode == isoCode }
                    // If either the country or the city is missing, success with an empty list is
                    // returned and nothing is written to the database.
                    if (resCountry == null || resCity == null) {
                        return ApiResult.Success(emptyList())
                    }
                    // Only these two rows are written and the table is not cleared, so rows from
                    // an earlier full load stay in place.
                    upsertCountriesAndCities(listOf(resCountry, resCity))
                    return ApiResult.Success(
                        listOf(
                            resCity.localize(settings.currentLanguage()),
                            resCountry.localize(settings.currentLanguage())
                        )
                    )
                }

                else -> {
                    return ApiResult.unexpectedError()
                }
            }

        } catch (ex: CancellationException) {
            // Null tells the caller that the call was cancelled and that no result exists, which
            // differs from an error result.
            return null
        } catch (ex: Exception) {
            logger.logError(ex)
            return ApiResult.fromError(ex)
        }
    }

    override suspend fun getCountriesAndCities(
        targetPackage: String?,
        httpHost: Host?
    ): ApiResult<List<CountryAndCity>>? {
        // Unlike getCitiesByName, this method splits the request and the processing into separate
        // try blocks, and each block returns its own failure.
        if (!connectivity.isConnected()) return ApiResult.notConnected()

        val retrofit = retrofitBasic.retrofit

        // A caller-supplied host overrides the configured base URL, for example when loading from
        // a server other than the default one.
        val baseUrl = httpHost?.address ?: config.baseUrl
        val fields = try {
            // авторизация не требуется
            val url = "${baseUrl}/api/v1/fields/support"
            retrofit.create(CountryAndCityApi::class.java).getCountriesAndCities(url, null)
        } catch (ex: CancellationException) {
            return null
        } catch (ex: HttpException) {
            // HTTP errors are wrapped without logging; all other exceptions are logged first.
            return ApiResult.fromError(ex)
        } catch (ex: Exception) {
            logger.logError(ex)
            return ApiResult.fromError(ex)
        }

        val entities = try {
            if (!fields.raw().isSuccessful) {
                return ApiResult.unexpectedError()
            }
            val dto = fields.body() ?: return ApiResult.unexpectedError()

            // A response with fewer than two top-level fields is treated as invalid.
            if (dto.size < 2) {
                return ApiResult.unexpectedError()
            }
            val entities = buildCountriesAndCities(dto, targetPackage)
            // If nothing survives the build and the package filter, the method returns before
            // replaceCountriesAndCities, so the stored table keeps its previous contents.
            if (entities.isEmpty()) {
                return ApiResult.unexpectedError()
            }
            replaceCountriesAndCities(entities)
            entities
        } catch (ex: CancellationException) {
            return null
        } catch (ex: Exception) {
            logger.readFile(ex.message ?: "")
            return ApiResult.unexpectedError()
        }

        return try {
            ApiResult.Success(entities.map { it.localize(settings.currentLanguage()) })
        } catch (ex: Exception) {
            logger.readFile(ex.message ?: "")
            ApiResult.unexpectedError()
        }
    }

    /**
     * The current language wins, then "en", then the raw name; blank values are skipped. Example:
     * current "fr" maps to "" and "en" maps to "Germany", so the result is "Germany". With no
     * localization map at all, c.name is returned, and the result is null only when that name is
     * null.
     */
    private fun localizedName(c: ConfigFieldDto): String? {
        val localizations = c.localizationMap ?: return c.name
        //получить локализацию на требуемом языке или английском языке или по-умолчанию
        val localized = localizations[settings.currentLanguage()].takeIf { !it.isNullOrBlank() }
            ?: localizations["en"].takeIf { !it.isNullOrBlank() }
        if (localized.isNullOrBlank()) {
            return c.name
        }
        return localized
    }

    private fun buildCountriesAndCities(
        data: List<ConfigFieldDto>,
        targetPackage: String?
    ): List<CountryAndCityEntity> {
        val res = mutableListOf<CountryAndCityEntity>()

        for (c in data) {

            // Only leaf nodes that have at least one child are treated as countries; nodes without
            // a name, short name or resolvable localized name are skipped.
            if (!c.leaf) continue

            val fields = c.childFields
            if (fields == null || fields.isEmpty()) {
                continue
            }

            val countryId = c.id
            val countryNameDefault = c.name ?: continue
            val countryIsoDefault = c.shortName ?: continue
            val countryNameLocalized = localizedName(c) ?: continue
            val countryAttributes = c.params ?: emptyMap()
            val countryLocals = c.localizationMap ?: emptyMap()

            // The textV of the child keyed "security_policy" becomes the country's password
            // policy, and null is stored when there is no such child.
            val countryPasswordPolicy =
                fields.find { it.key == "security_policy" }?.textV


            val country = CountryAndCityEntity(
                id = countryId,
                nameDefault = countryNameDefault,
                isoCountryCode = countryIsoDefault,
                isCity = false,
                nameLocalized = countryNameLocalized,
                params = countryAttributes,
                localizationMap = countryLocals,
                passwordPolicyJson = countryPasswordPolicy
            )

            val cities = mutableListOf<CountryAndCityEntity>()
            for (x in fields) {
                // Children must themselves be leaves, and when a target package is given, they
                // must also pass matchesTargetApp.
                if (!x.leaf) continue

                if (targetPackage != null) {
                    if (!matchesTargetApp(
                            x.params,
                            targetPackage
                        )
                    ) continue
                }
                val cityId = x.id
                val cityNameDefault = x.name ?: continue
                // Cities have no ISO code of their own and inherit the code of their parent
                // country.
                val cityIsoDefault = country.isoCountryCode
                val cityNameLocalized = localizedName(x) ?: continue
                val cityAttributes = x.params ?: emptyMap()
                val cityLocals = x.localizationMap ?: emptyMap()

                val cityPasswordPolicy =
                    x.childFields?.find { it.key == "security_policy" }?.textV


                val city = CountryAndCityEntity(
                    id = cityId,
                    nameDefault = cityNameDefault,
                    isoCountryCode = cityIsoDefault,
                    isCity = true,
                    nameLocalized = cityNameLocalized,
                    params = cityAttributes,
                    localizationMap = cityLocals,
                    passwordPolicyJson = cityPasswordPolicy
                )
                cities.add(city)
            }

            // A country is emitted only when at least one city survives, always immediately
            // followed by its cities, so the list alternates country blocks.
            if (cities.isNotEmpty()) {
                res.add(country)
                res.addAll(cities)
            }
        }
        return res
    }

    private fun matchesTargetApp(
        attributes: Map<String, String>?,
        targetPackage: String
    ): Boolean {
        // "app" is read first, and "targetApp" is used only when "app" is missing or blank; null
        // attributes or two missing keys give false.
        val app = attributes?.get("app").takeIf { !it.isNullOrBlank() }
            ?: attributes?.get("targetApp") ?: return false

        if (app == "*") {
            return true
        }
        // Example: "com.a, com.b" splits and trims to [com.a, com.b], so the target "com.b"
        // matches; the comparison is exact and case-sensitive.
        val splitedApp = app.split(",").map { it.trim() }

        return splitedApp.contains(targetPackage)
    }

    suspend fun replaceCountriesAndCities(entities: List<CountryAndCityEntity>) {
        // Clear runs before insertAll, so rows from the previous load are removed and the table
        // holds only this result. Cancellation is passed on to the caller, so a cancel between
        // the two calls is not reported as a completed load.
        withContext(dispatchers.unconfined) {
            try {
                dao.clear()
                dao.insertAll(entities)

            } catch (ex: CancellationException) {
                throw ex
            }
        }
    }

    suspend fun upsertCountriesAndCities(entities: List<CountryAndCityEntity>) {
        // Writes the given rows without clearing the table first, so a partial update leaves other
        // countries intact.
        withContext(dispatchers.unconfined) {
            try {
                dao.insertAll(entities)

            } catch (ex: CancellationException) {
                //nop
            }
        }
    }

    private interface CountryAndCityApi {

        @GET
        suspend fun getCountriesAndCities(
            @Url url: String,
            @Header("Authorization") auth: String?,
            @Query("acl") acl: Boolean = false,
            @Query("extended") extended: Boolean = true,
            @Query("shortName") shortName: String? = null,
            @Query("key") key: String = "country",
        ): Response<List<ConfigFieldDto>>
    }
}
