/*
 * Fetches one user's shifts for a date window from a paged remote endpoint and turns them into
 * DriverShiftActual models. getShifts checks connectivity, builds the Retrofit service and
 * requests a single page with both dates formatted as ISO strings. Each ShiftDto in the body is
 * then converted with the language code from settings, and entries that fail conversion are
 * dropped. Results are wrapped in ApiResult for no connection, success, empty body, HTTP error or
 * exception, while coroutine cancellation yields null.
 */
package com.garratro.billet.clientv2.data.remotes

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import app.format.FormatUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import driver.shifts.DriverShiftActual
import driver.shifts.ShiftApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.Date
import java.util.concurrent.CancellationException

class ShiftsRepoRemoteImpl(
    private val retrofitBearer: BearerRetrofitHolder,
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val credsRepo: PreferenceStore,
    private val settings: SettingsStore,
    private val logger: FileCache
) : ShiftApi {
    /**
     * Retrieves shifts for a user, filtered by date range.
     * @param userId User ID.
     * @param startDate Start date.
     * @param endDate End date.
     * @return List of driver shifts for the specified period, an error result, or null if cancelled.
     */
    override suspend fun getShifts(
        userId: Long,
        startDate: Date,
        endDate: Date
    ): ApiResult<List<DriverShiftActual>>? {
        // Checked before any Retrofit work, so an offline call returns at once without building a
        // service or sending a request.
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }

        try {
            // A new service proxy is created on every call from whatever Retrofit instance the
            // holder currently exposes.
            val apiService = retrofitBearer.retrofit.create(ShiftsApi::class.java)
            // The address built here is handed to the @Url parameter, which sets the request
            // target on each call.
            val url = config.baseUrl() + "/api/v2/workOrders/slice"
            val authHeader = "Bearer ${credsRepo.region}"
            val startDateStr = FormatUtils.formatIso(startDate)
            val endDateStr = FormatUtils.formatIso(endDate)
            // Only page 0 with a size of 100 is fetched and isLast is never read, so shifts past
            // the first 100 in the default order (createdDate, descending) are not returned.
            val response = apiService.getShifts(
                url = url,
                auth = authHeader,
                startDateFrom = startDateStr,
                startDateTo = endDateStr,
                userId = userId,
                page = 0,
                pageSize = 100 // Only the first page is requested
            )

            return if (response.isSuccessful) {
                val pageResponse = response.body()
                if (pageResponse != null) {

                    // mapNotNull drops every DTO whose toShift returns null, so one malformed
                    // entry shortens the list instead of failing the whole call.
                    val shifts = pageResponse.content.mapNotNull { dto ->
                        dto.toShift(settings.languageCode())
                    }
                    ApiResult.Success(shifts)
                } else ApiResult.empty()
            } else {
                // A non-2xx response skips body parsing and is turned into an error result by
                // ApiResult.fromResponse.
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            // Network and parsing failures are written to the file log before being converted into
            // an error result.
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    // DTOs
    data class PageShiftsDto(
        @Expose @SerializedName("content") val content: List<ShiftDto>,
        @Expose @SerializedName("number") val pageNumber: Int,
        @Expose @SerializedName("size") val pageSize: Int,
        @Expose @SerializedName("last") val isLast: Boolean
    )

    /**
     * The defaulted parameters are not passed by getShifts, so every request sends these fixed
     * sort, type, locale and extended values.
     */
    interface ShiftsApi {
        @GET
        suspend fun getShifts(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("started_date_from") startDateFrom: String,
            @Query("started_date_to") startDateTo: String,
            @Query("userIds") userId: Long,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("sortDir") sortDir: String = "DESC",
            @Query("sortBy") sortBy: String = "createdDate",
            @Query("types") types: List<Int> = listOf(13, 14, 16, 100, 101, 103, 104, 107, 108, 200, 202),
            @Query("locale") locale: String = "EN",
            @Query("extended") extended: Boolean = true
        ): Response<PageShiftsDto>
    }

    /**
     * Every field is nullable because the JSON may omit any of them, and toShift decides which
     * missing fields reject the entry.
     */
    class ShiftDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("createdDate") val createdDate: String?,
        @Expose @SerializedName("startDate") val startDate: String?,
        @Expose @SerializedName("endDate") val endDate: String?,
        @Expose @SerializedName("params") val params: Map<String, String>?,
        @Expose @SerializedName("status") val status: String?,
        @Expose @SerializedName("merchantDTO") val merchantDTO: MerchantDto?,
        @Expose @SerializedName("service") val service: ServiceDto?
    ) {

        /**
         * Converts DTO to DriverShiftActual model.
         * @param languageCode Language code for localized fields.
         * @return DriverShiftActual object, or null if required fields are missing or invalid.
         */
        fun toShift(languageCode: String): DriverShiftActual? {
            // Required fields validation
            val createdDate: Date
            val startDate: Date
            // createdDate and startDate are required: a null string, a null parse result or a
            // thrown parse error each reject the whole entry.
            try {
                val createdDateStr = this.createdDate ?: return null
                createdDate = FormatUtils.parseIsoDate(createdDateStr) ?: return null

                val startDateStr = this.startDate ?: return null
                startDate = FormatUtils.parseIsoDate(startDateStr) ?: return null
            } catch (e: Exception) {
                return null
            }

            // An unparsable end date is treated as absent
            val endDate = this.endDate?.let {
                try {
                    // A null from the parser or a thrown exception leaves endDate null.
                    FormatUtils.parseIsoDate(it)
                } catch (e: Exception) {
                    null
                }
            }

            // status must be an integer string: "2" gives 2 and later sets isClosed, while
            // "closed" throws NumberFormatException and the entry is rejected.
            val status = try {
                this.status?.toInt() ?: return null
            } catch (e: Exception) {
                return null
            }

            // Name lookup falls back from the user's language to "en" and then to login; for
            // example, language "de" with the map {"en": "North"} gives "North".
            val merchant = merchantDTO?.localizationMap?.get(languageCode)
                ?: merchantDTO?.localizationMap?.get("en")
                ?: merchantDTO?.login ?: return null

            // Same fallback as the merchant name, with name and then shortName as the last choices
            // before the entry is rejected.
            val serviceName = service?.localizationMap?.get(languageCode)
                ?: service?.localizationMap?.get("en")
                ?: service?.name
                ?: service?.shortName
                ?: return null

            // id arrives as a string and must parse as a Long, so a non-numeric id rejects the
            // entry.
            val id = try {
                this.id?.toLong() ?: return null
            } catch (e: Exception) {
                return null
            }

            // params must contain "shift_number": a missing map or key still returns null here,
            // even after every other field has passed.
            return DriverShiftActual(
                id = id,
                createdDate = FormatUtils.formatDateTime(createdDate),
                startDate = FormatUtils.formatDateTime(startDate),
                endDate = endDate?.let { FormatUtils.formatDateTime(it) },
                number = params?.get("shift_number") ?: return null,
                isClosed = status == 2,
                merchant = merchant,
                serviceName = serviceName
            )
        }
    }

    /**
     * Supplies the localized service name, with name and shortName as fallbacks.
     */
    data class ServiceDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("shortName") val shortName: String?,
        @Expose @SerializedName("name") val name: String?,
        @Expose @SerializedName("localizationMap") val localizationMap: Map<String, String>?
    )

    /**
     * Supplies the localized merchant name, with login used when no localization fits.
     */
    data class MerchantDto(
        @Expose @SerializedName("login") val login: String?,
        @Expose
        @SerializedName("localizationMap")
        val localizationMap: Map<String, String>?
    )
}
