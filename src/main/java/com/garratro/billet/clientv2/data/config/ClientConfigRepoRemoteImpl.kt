/*
 * Loads a client's configuration from the server and stores it. reloadClientConfig calls three GET
 * endpoints in a fixed order: external parameters, then the project's client configuration field,
 * then the reference fields. Only when all three succeed does it pass their results, together with
 * the current settings, to AppConfig.saveClientConfig. Each fetch builds its URL from the given
 * host or the default address and turns exceptions into ApiResult errors. It returns null when the
 * coroutine is cancelled, and a null or an Error from any step stops the sequence.
 */
package com.garratro.billet.clientv2.data.config

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.ConfigField
import app.auth.ConfigRepository
import app.auth.Host
import app.auth.SettingsStore
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.di3.BasicRetrofitHolder
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.CancellationException

/**
 * Keeps no state of its own and reads retrofitBasic.retrofit on every request instead of caching
 * the service.
 */
class ClientConfigRepoRemoteImpl(
    private val retrofitBasic: BasicRetrofitHolder,
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val logger: FileCache
) : ConfigRepository {

    /**
     * Both fields are nullable, and getExtParams drops any pair in which either one is null.
     */
    data class ExternalParameterDto(
        @Expose @SerializedName("key") val key: String?,
        @Expose @SerializedName("value") val value: String?
    )

    interface ClientConfigApi {

        @GET
        suspend fun getExtParams(@Url url: String, @Header("Authorization") auth: String?): Response<List<ExternalParameterDto>>

        @GET
        suspend fun getClientConfigField(
            @Url url: String,
            @Header("Authorization") auth: String?
        ): Response<ConfigFieldDto>

        /**
         * With the defaults, one call asks for extended fields with acl=false and returns at most
         * the first page of 1000 fields.
         */
        @GET
        suspend fun getSupportFields(
            @Url url: String,
            @Header("Authorization") auth: String?,
            @Query("key") keys: List<String>?,
            @Query("extended") extended: Boolean = true,
            @Query("acl") acl: Boolean = false, // флаг поиска все полей
            @Query("pageNumber") pageNumber: Int = 0,
            @Query("pageSize") pageSize: Int = 1000
        ): Response<List<ConfigFieldDto>>

    }

    override suspend fun reloadClientConfig(
        project: String,
        useEnrFields: Boolean,
        httpHost: Host?
    ): ApiResult<Boolean>? {
        // Without a connection no request is made.
        if (!connectivity.isConnected()) return ApiResult.noConnected()
        // A null from any fetch means cancellation and is passed on as null. An Error is returned
        // unchanged, so the later requests are skipped.
        val extparams = getExtParams(httpHost) ?: return null // cancelled
        when (extparams) {
            is ApiResult.Error -> return extparams
            is ApiResult.Success -> {}
        }
        val clientConfigField =
            getClientConfigField(project, httpHost) ?: return null // cancelled
        when (clientConfigField) {
            is ApiResult.Error -> return clientConfigField
            is ApiResult.Success -> {}
        }

        // Four keys are always requested, and useEnrFields adds three more, making seven.
        val keys = mutableListOf(
            "user_kind",    // типы пользователей
            "nationality",  // список стран
            "sales_channel", // списки доп параметров для покупок
            "refund_kind" // списки причин возврата
        )

        if(useEnrFields) {
            keys.addAll(
                mutableListOf(
                    "enr_special_seats_quota", // ИЭР - специальные места по наличию квот
                    "enr_coach_class",  // ИЭР - классы вагона для тарифа
                    "day_period" // список доп параметров для покупок
                )
            )
        }

        val supportingFields =
            getSupportFields(keys, true, httpHost) ?: return null // cancelled
        when (supportingFields) {
            is ApiResult.Error -> return supportingFields
            is ApiResult.Success -> {}
        }

        // This is reached only after all three fetches succeed, so a partial load never saves
        // anything.
        config.saveClientConfig(
            extparams.data, // (key, value) пары параметров
            clientConfigField.data, // параметры конфигурации клиента
            supportingFields.data, // параметры-справочники
            settings.load()  // текущие настройки
        )

        return ApiResult.Success(true)
    }

    override suspend fun getSupportFields(
        keys: List<String>,
        extended: Boolean,
        httpHost: Host?
    ): ApiResult<List<ConfigField>>? {
        val result = try {
            val iface = retrofitBasic.retrofit.create(ClientConfigApi::class.java)
            // A null host, or a host with a null address, falls back to the configured default
            // address.
            val address = httpHost?.address ?: config.defaultAddress()
            val url = address + "/api/v1/fields/support"
            iface.getSupportFields(url, null, keys, extended)
        } catch (_: CancellationException) {
            return null
        } catch (e: HttpException) {
            // Here HTTP failures are logged as well as wrapped, unlike in the two private fetches.
            logger.logError(e)
            return ApiResult.error(e)
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.error(e)
        }
        if (result.isSuccessful) {
            try {
                // A successful response without a body is reported as unparsed rather than as an
                // empty list.
                val fields = result.body() ?: return ApiResult.unparsed()
                return ApiResult.Success(fields.filter { it.toDomain() != null }.map { it.toDomain()!! })
            } catch (e: Exception) {
                logger.logError(e)
                return ApiResult.error(e)
            }
        }
        return ApiResult.fromResponse(result)
    }

    private suspend fun getClientConfigField(
        project: String,
        httpHost: Host?
    ): ApiResult<ConfigField>? {
        val result = try {
            val iface = retrofitBasic.retrofit.create(ClientConfigApi::class.java)
            val address = httpHost?.address ?: config.defaultAddress()
            val url = address + "/api/v1/fields/client_configuration/" + project
            iface.getClientConfigField(url, null)
        } catch (_: CancellationException) {
            return null
        } catch (e: HttpException) {
            return ApiResult.error(e)
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.error(e)
        }
        if (result.isSuccessful) {
            try {
                // The early return inside let fires only when both the body and its domain mapping
                // are non-null.
                result.body()?.toDomain()?.let { clientConfig ->
                    return ApiResult.Success(clientConfig)
                }
            } catch (e: Exception) {
                logger.logError(e)
                return ApiResult.error(e)
            }
        }
        // a missing body or an unmappable field is reported like an unsuccessful response
        return ApiResult.fromResponse(result)
    }

    private suspend fun getExtParams(httpHost: Host?): ApiResult<Map<String, String>>? {
        val result = try {
            val iface = retrofitBasic.retrofit.create(ClientConfigApi::class.java)
            val address = httpHost?.address ?: config.defaultAddress()
            val url = address + "/api/v1/extparams"
            iface.getExtParams(url, null)
        } catch (_: CancellationException) {
            return null
        } catch (e: HttpException) {
            return ApiResult.error(e)
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.error(e)
        }
        if (result.isSuccessful) {
            try {
                val params = result.body() ?: return ApiResult.unparsed()
                // For duplicate keys, associate keeps the last value, so pairs (a,1) and (a,2)
                // yield {a=2}.
                val registry = params.filter { it.key != null && it.value != null }.associate { it.key!! to it.value!! }
                return ApiResult.Success(registry)
            } catch (e: Exception) {
                logger.logError(e)
                return ApiResult.error(e)
            }
        }
        // Non-2xx responses are converted by ApiResult.fromResponse.
        return ApiResult.fromResponse(result)
    }
}
