/*
 * Fetches per-profile fare prices for one work order, route and coach class from the remote fares
 * endpoint, and turns the response map into ClassProfilePrice items. When offline it returns
 * noConnection before any request. An unsuccessful HTTP response or a missing body is wrapped in
 * an ApiResult. Any other exception is logged through the file cache and converted with
 * fromException, while cancellation yields null.
 */
package app.intercity.data

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.data.entity.AccountEntity
import app.intercity.order.ClassPriceApi
import app.intercity.order.ClassProfilePrice
import kotlinx.coroutines.CancellationException

class ClassProfilePriceRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val serviceApi: AccountEntity.ServiceApi,
    private val credsRepo: PreferenceStore,
    private val logger: FileCache,
) : ClassPriceApi {

    override suspend fun getClassProfilePrice(
        workOrderId: Long,
        fromId: Long,
        toId: Long,
        coachClassId: Long,
    ): ApiResult<List<ClassProfilePrice>>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()

        return try {
            val baseClean = config.baseUrl
            val url = "$baseClean/api/v2/fares/calc_profiles_fares_ext"
            // The bearer value sent in the Authorization header is credsRepo.region.
            val auth = "Bearer ${credsRepo.region}"

            val response = serviceApi.fetchFares(
                url = url,
                authorization = auth,
                workOrderId = workOrderId,
                startStationId = fromId,
                endStationId = toId,
                carriageClassId = coachClassId,
            )

            if (!response.response.isSuccessful) {
                return ApiResult.fromResponse(response)
            }

            // A successful response without a body yields noData rather than an empty Success.
            val body = response.body
                ?: return ApiResult.noData()

            // Entries whose profile key, cost or currency cannot be read are skipped.
            val items = body.mapNotNull { (profileKey, dto) ->
                val profileId = profileKey.toLongOrNull() ?: return@mapNotNull null
                // The cost must parse as a whole number: "1250" gives 1250 cents, while "12.50"
                // fails and drops that entry.
                val costCents = dto.costCentsValue?.toLongOrNull() ?: return@mapNotNull null
                val currency = dto.currencyValue ?: return@mapNotNull null

                // workOrderId and coachClassId come from the request arguments, not the response,
                // so every item carries the ids it was requested with.
                ClassProfilePrice(
                    workOrderId = workOrderId,
                    profileId = profileId,
                    coachClassId = coachClassId,
                    costCents = costCents,
                    currency = currency,
                )
            }

            // The list may be empty when the body had no entries or every entry was skipped.
            ApiResult.Success(items)
        } catch (_: CancellationException) {
            // Cancellation is caught before the generic Exception branch, so it is never logged or
            // reported as an error result.
            null
        } catch (ex: Exception) {
            logger.logError(ex)
            ApiResult.fromException(ex)
        }
    }
}
