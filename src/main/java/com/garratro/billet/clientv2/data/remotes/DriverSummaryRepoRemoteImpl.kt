/*
 * Fetches a driver's shift summaries for a date range from a REST endpoint through Retrofit and
 * flattens them into a list of ShiftItem wrapped in ApiResult. The nested DTOs mirror the JSON
 * body: SuccessDto lists date keys, and the first ContentDto maps each key to SummaryDto lists.
 * fetchShifts checks connectivity, sends the request, then walks dates, summaries and their form
 * fields in that nested order. It filters by status, parses timestamps and emits one item per
 * qualifying "day_period" field. Cancellation yields null, while any other exception is logged and
 * returned as an error result.
 */
package com.garratro.billet.clientv2.data.remotes

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.di3.BearerRetrofitHolder
import app.format.FormatUtils
import app.formfield.FormField
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import shifts.ShiftItem
import driver.shifts.ShiftsByDate
import driver.shifts.ShiftsByDateFetcher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class DriverSummaryRepoRemoteImpl(
    private val retrofitBearer: BearerRetrofitHolder,
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val credsRepo: PreferenceStore,
    private val settings: SettingsStore,
    private val logger: FileCache,
) : ShiftsByDateFetcher {

    interface DriverSummaryApi {
        @GET
        suspend fun fetchDriverSummaries(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("targetDate_from") dateFrom: String,
            @Query("targetDate_to") dateTo: String
        ): Response<SuccessDto>
    }

    data class AssignmentDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("type") val type: String?,
        @Expose @SerializedName("workOrderId") val workOrderId: String?,
        @Expose @SerializedName("params") val params: Map<String, String>?
    )

    data class MerchantDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("login") val login: String?,
        @Expose @SerializedName("localizationMap") val localizationMap: Map<String, String>?
    )

    data class ServicePointDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("type") val type: String?,
        @Expose @SerializedName("active") val active: Boolean?,
        @Expose @SerializedName("regId") val regId: String?,
        @Expose @SerializedName("name") val name: String?
    ) {
        /**
         * Blank parts count as missing, e.g. regId "A1" with name "Depot" gives "A1 Depot", regId
         * "A1" with a blank name gives "A1", and two blank parts give null.
         */
        val displayName: String? get() = when {
            regId.isNullOrBlank() && name.isNullOrBlank() -> null
            regId.isNullOrBlank() -> name
            name.isNullOrBlank() -> regId
            else -> "$regId $name"
        }
    }

    data class ServiceDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("shortName") val shortName: String?,
        @Expose @SerializedName("transportType") val transportType: String?,
        @Expose @SerializedName("localizationMap") val localizationMap: Map<String, String>?
    )

    data class SummaryDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("startDate") val startDate: String?,
        @Expose @SerializedName("endDate") val endDate: String?,
        @Expose @SerializedName("params") val params: Map<String, String>?,
        @Expose @SerializedName("status") val status: String?,
        @Expose @SerializedName("type") val type: String?,
        @Expose @SerializedName("merchantDTO") val merchantDTO: MerchantDto?,
        @Expose @SerializedName("fields") var fields: List<FormField>?,
        @Expose @SerializedName("servicePoint") val servicePoint: ServicePointDto?,
        @Expose @SerializedName("assignments") val assignments: List<AssignmentDto>?,
        @Expose @SerializedName("service") val service: ServiceDto?
    ) {
        /**
         * Assignment comments come first in assignment order, then the summary's own params
         * comment is appended; blank values and the literal "undefined" are dropped. For example,
         * assignment comments ["x", "undefined"] plus a params comment "y" give ["x", "y"]. The
         * result is null rather than an empty list.
         */
        val commentsList: List<String>? get() {
            val fromAssignments = assignments
                ?.mapNotNull { it.params?.get("comments") }
                ?.filter { it != "undefined" && it.isNotBlank() }
                ?.toMutableList()
                ?: mutableListOf()

            val servicePointComment = params?.get("comments")
                ?.takeIf { it.isNotBlank() && it != "undefined" }

            if (servicePointComment != null) fromAssignments.add(servicePointComment)

            return fromAssignments.takeIf { it.isNotEmpty() }
        }

        /**
         * Falls back to the "en" entry when the requested language is absent, and gives null if
         * the service, its map or both keys are missing.
         */
        fun getLocalizedName(languageCode: String): String? {
            return service?.localizationMap?.get(languageCode)
                ?: service?.localizationMap?.get("en")
        }
    }

    /**
     * Keys of data are the same date strings listed in SuccessDto.dates.
     */
    data class ContentDto(
        @Expose @SerializedName("userId") val userId: String?,
        @Expose @SerializedName("data") val data: Map<String, List<SummaryDto>>?
    )

    data class SuccessDto(
        @Expose @SerializedName("dates") val dates: List<String>?,
        @Expose @SerializedName("content") val content: List<ContentDto>?
    )

    // keeps only the first two ':'-separated parts, e.g. hours and minutes
    fun trimSeconds(time: String?): String? {
        if (time == null) return null
        val parts = time.split(":")
        /**
         * Only the first two parts are kept, so "08:30:00" becomes "08:30", and a string with no
         * ':' such as "0830" passes unchanged.
         */
        return if (parts.size > 1) "${parts[0]}:${parts[1]}" else time
    }

    override suspend fun fetchShifts(dateStart: Date, dateEnd: Date): ApiResult<ShiftsByDate>? {
        return try {
            // Returns before any request is built when there is no connection.
            if (!connectivity.isConnected()) return ApiResult.noConnection()
            val api = retrofitBearer.retrofit.create(DriverSummaryApi::class.java)

            val url = config.baseUrl + "/api/v2/users/summary"

            val bearer = "Bearer ${credsRepo.getRegion()}"

            val start = DateUtils.setDayTime(dateStart, true)
            val fromIso = FormatUtils.formatIso(start)

            val end = DateUtils.setDayTime(dateEnd, false)
            val toIso = FormatUtils.formatIso(end)

            val response = api.fetchDriverSummaries(url, bearer, fromIso, toIso)
            // Non-2xx responses are turned into a result from the response itself, and the body is
            // read only on success.
            if (!response.raw().isSuccessful) return ApiResult.fromResponse(response)

            val bodyResponse = response.body() ?: return ApiResult.empty()

            // A missing or empty dates list ends with an empty result even if content is present,
            // because only listed dates are looked up.
            val dates = bodyResponse.dates?.takeIf { it.isNotEmpty() }
                ?: return ApiResult.empty()

            // SimpleDateFormat is not thread-safe, so the formatters are created per call and used
            // only here.
            val rawDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val rawDateWithTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val displayTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

            val shiftItems = mutableListOf<ShiftItem>()

            for (dateStr in dates) {
                // Only the first content entry is consulted; a date with no matching list is
                // skipped.
                val contentFromDate = bodyResponse.content?.firstOrNull()?.data?.get(dateStr) ?: continue
                for (summary in contentFromDate) {
                    // A missing or non-numeric status drops the whole summary.
                    val status = summary.status?.toIntOrNull() ?: continue

                    // summaries with status 90, 99 or 100 are skipped
                    if (status == 90 ||
                        status == 99 ||
                        status == 100
                    ) continue

                    // Summaries without fields are dropped unless their status is 10, which
                    // instead gets a placeholder assigned into the DTO's mutable fields; this
                    // keeps the non-null assertion on fields below from failing.
                    if (summary.fields.isNullOrEmpty()) {
                        if ( status!=10) continue
                        else {
                            //add an all-day placeholder field for status 10 without fields
                            val declinedFormField = FormField(1L, "00:00", "23:59", "All day", "All day")
                            summary.fields = listOf(declinedFormField)
                        }
                    }

                    val startDateRaw = summary.startDate ?: continue
                    val endDateRaw = summary.endDate ?: continue
                    // A continue inside the catch skips to the next summary, so an unparseable
                    // start or end timestamp drops the whole summary.
                    val dateFromAndTime = try {
                        rawDateWithTimeFormat.parse(startDateRaw)
                    } catch (e: Exception) {
                        continue
                    }
                    val dateToAndTime = try {
                        rawDateWithTimeFormat.parse(endDateRaw)
                    } catch (e: Exception) {
                        continue
                    }

                    for (item in summary.fields!!) {
                        // Only fields with non-empty params and key "day_period" produce items, so
                        // one summary can yield several items, one per such field.
                        if (item.params.isNullOrEmpty()) continue
                        if (item.key != "day_period") continue

                        val fieldId = item.id?.toLongOrNull() ?: continue

                        // Title falls back from the current language to "en", then to the field
                        // name, and finally to an empty string.
                        val title = item.localizationMap?.get(
                            settings.getCurrentLanguage()
                        ) ?: item.localizationMap?.get("en") ?: item.name ?: ""

                        // If either the from or to param is missing, only this field is skipped,
                        // not the summary.
                        val timeFrom = trimSeconds(item.params?.get("from")) ?: continue
                        val timeTo = trimSeconds(item.params?.get("to")) ?: continue

                        // The summary id is parsed inside the field loop, so a non-numeric id
                        // skips every field of that summary.
                        val id = summary.id?.toLongOrNull() ?: continue
                        // The item date comes from the outer date key, not from the summary's
                        // startDate.
                        val dateRegistration = try {
                            rawDateFormat.parse(dateStr)
                        } catch (e: Exception) {
                            continue
                        }

                        // timeFrom and timeTo get the clock part of the summary's start and end
                        // timestamps in the default time zone, while dateFrom and dateTo below get
                        // the field's from and to params.
                        val formatDateFrom = displayTimeFormat.format(dateFromAndTime!!)
                        val formatDateTo = displayTimeFormat.format(dateToAndTime)

                        shiftItems.add(
                            ShiftItem(
                                id = id,
                                date = dateRegistration!!,
                                dateFromAndTime = dateFromAndTime,
                                timeFrom = formatDateFrom,
                                timeTo = formatDateTo,
                                status = status,
                                dateFrom = timeFrom,
                                dateTo = timeTo,
                                name = title,
                                fieldId = fieldId,
                                servicePointName = summary.servicePoint?.displayName,
                                serviceName = summary.getLocalizedName(settings.getCurrentLanguage()),
                                isRegisteredByDispatch = status == 7 && summary.service != null && summary.servicePoint != null,
                                isRegisteredByYou = status == 1 && summary.service != null && summary.servicePoint != null,
                                comments = summary.commentsList
                            )
                        )
                    }
                }
            }
            // Items keep the order of dates, then summaries, then fields, and an empty list still
            // counts as success.
            ApiResult.Success(ShiftsByDate(shiftItems))
        } catch (e: CancellationException) {
            // This catch must precede the general one because CancellationException is an
            // Exception subclass; cancellation is neither logged nor reported as an error.
            null
        } catch (e: Exception) {
            // Network, parsing and assertion failures all reach this branch and are logged before
            // being wrapped.
            logger.logError(e)
            ApiResult.error(e)
        }
    }
}
