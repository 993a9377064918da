/*
 * Implements the withdrawal gateway over HTTP: each operation checks connectivity, posts to a path
 * under config.baseUrl with a bearer header, and maps the outcome onto ApiResult. Non-2xx replies
 * go through ApiResult.fromResponse, a missing body becomes unparsed, and other exceptions are
 * logged and converted, while cancellation returns null without logging. fetchBalances stores a
 * successful registration in pendingWithdrawal, and completeWithdrawal sends that stored
 * registration back. Completion therefore only works after a successful fetchBalances on the same
 * instance.
 */
package com.garratro.billet.clientv2.data.other

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import com.garratro.billet.clientv2.data.other.OtherRepoApiModule.OtherApiService
import payment.withdraw.ResponseWithdrawRegister
import payment.withdraw.WithdrawalGateway
import java.util.concurrent.CancellationException

class OtherRepoRemoteImpl(
    private val connectivity: app.api.NetworkState,
    private val config: AppConfig,
    private val apiService: OtherApiService,
    private val credsRepo: PreferenceStore,
    private val logger: FileCache
): WithdrawalGateway {
    // Last successful registration, sent again by withdrawComplete.
    private var pendingWithdrawal: ResponseWithdrawRegister? = null

    /**
     * Registers a withdrawal of amountCents and returns the balances before and after it, each
     * null when its attribute is absent.
     */
    override suspend fun fetchBalances(amountCents: Long, username: String?): ApiResult<Pair<Long?, Long?>>? {
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }
        try {
            val response = apiService.withdrawRegister(
                "${config.baseUrl}/api/v3/withdrawals/register",
                bearerAuthHeader(),
                TransferRequest(amountCents, username)
            )
            if (!response.raw().isSuccessful) {
                return ApiResult.fromResponse(response)
            }
            val body = response.body() ?: return ApiResult.unparsed()
            val status = body.status
            // Status 0 marks success: a body carrying balance 1000 and balance_after 700 yields
            // Pair(1000, 700) and is kept for completion.
            if (status != null && status == 0) {
                pendingWithdrawal = body
                val balance = body.getLongAttribute("balance")
                val changed = body.getLongAttribute("balance_after")
                return ApiResult.Success(Pair(balance, changed))
            } else {
                val msg = body.statusDescription
                // A failure becomes Error only when both the code and a non-blank description are
                // present; otherwise the caller sees unparsed.
                return if (status == null || msg.isNullOrBlank()) {
                    ApiResult.unparsed()
                } else {
                    ApiResult.Error(msg, status)
                }
            }

        } catch (e: CancellationException) {
            // Cancellation is caught before the general handler, so it is not logged and yields
            // null instead of an ApiResult.
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    override suspend fun verifyWithdrawal(amountCents: Long, username: String): ApiResult<Boolean>? {
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }
        try {
            val response = apiService.withdrawYemen(
                "${config.baseUrl}/api/v2/accounts/withdrawal",
                bearerAuthHeader(),
                RequestWithdrawYemen(amountCents, username)
            )
            if (!response.raw().isSuccessful) {
                return ApiResult.fromResponse(response)
            }
            val body = response.body() ?: return ApiResult.unparsed()
            // Success depends on the body, not only the HTTP code, so a 2xx reply can still yield
            // Error carrying the body's code.
            return if (body.isSuccess()) {
                ApiResult.Success(true)
            } else {
                ApiResult.Error(body.describeError(), body.errorCode)
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    /**
     * Posts a top-up built from the amount, the user, the account and the config; any 2xx reply
     * counts as success and the body is ignored.
     */
    override suspend fun submitWithdrawal(
        amountCents: Long,
        username: String,
        accountId: Long
    ): ApiResult<Unit>? {
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }
        try {
            val response = apiService.topupYemenAccount(
                "${config.baseUrl}/api/v2/payments/3ds/check",
                bearerAuthHeader(),
                RequestTopupYemenAccount(amountCents, username, accountId, config)
            )
            if (!response.raw().isSuccessful) {
                return ApiResult.fromResponse(response)
            }
            return ApiResult.Success(Unit)
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    override suspend fun completeWithdrawal(): ApiResult<Boolean>? {
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }
        // Without a prior successful registration, nothing is sent and the call returns unparsed.
        val pending = pendingWithdrawal ?: return ApiResult.unparsed()
        try {
            val response = apiService.withdrawComplete(
                "${config.baseUrl}/api/v3/withdrawals/complete",
                bearerAuthHeader(),
                WithdrawCompleteRequest(pending)
            )
            if (!response.raw().isSuccessful) {
                return ApiResult.fromResponse(response)
            }
            val body = response.body() ?: return ApiResult.unparsed()
            // Unlike registration, a non-zero status here returns unparsed without passing on its
            // code or description.
            return if (body.status != null && body.status == 0) {
                ApiResult.Success(true)
            } else {
                ApiResult.unparsed()
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    /**
     * Posts to the same register path as fetchBalances but with the ATM request and response
     * types, and does not store the result for completion.
     */
    override suspend fun confirmWithdrawal(amountCents: Long, username: String?): ApiResult<Boolean>? {
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }
        try {
            val response = apiService.withdrawAtmRegister(
                "${config.baseUrl}/api/v3/withdrawals/register",
                bearerAuthHeader(),
                RequestWithdrawAtmRegister(amountCents, username)
            )
            if (!response.raw().isSuccessful) {
                return ApiResult.fromResponse(response)
            }
            val body = response.body() ?: return ApiResult.unparsed()
            // A missing status cannot be judged, so the reply is treated as unparsed before the
            // description is read.
            val status = body.status ?: return ApiResult.unparsed()
            val error = body.statusDescription
            return if (status == 0) {
                ApiResult.Success(true)
            } else {
                // A non-zero status with a non-blank description gives Error; a null or blank
                // description falls back to unparsed.
                error?.takeIf { !it.isBlank() }?.let {
                    ApiResult.Error(it, status)
                } ?: ApiResult.unparsed()
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    /**
     * Builds the Authorization value by prefixing "Bearer " to credsRepo.region, which is read
     * again on every request.
     */
    fun bearerAuthHeader(): String {
        return "Bearer " + credsRepo.region
    }
}
