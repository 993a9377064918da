/*
 * Declares suspending withdrawal operations that take amounts in cents. Every method returns a
 * nullable ApiResult, so callers must handle null as well as the result itself.
 */
package payment.withdraw

import app.api.ApiResult

interface WithdrawalGateway {
    suspend fun fetchBalances(amountCents: Long, username: String?): ApiResult<Pair<Long?, Long?>>?

    suspend fun verifyWithdrawal(amountCents: Long, username: String): ApiResult<Boolean>?

    suspend fun submitWithdrawal(amountCents: Long, username: String, accountId: Long): ApiResult<Unit>?

    suspend fun completeWithdrawal(): ApiResult<Boolean>?

    suspend fun confirmWithdrawal(amountCents: Long, username: String?): ApiResult<Boolean>?
}
