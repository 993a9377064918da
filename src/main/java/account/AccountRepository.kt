/*
 * Describes account access through a Flow of account lists, a readiness check and suspending
 * calls. Several of the calls wrap their result in a nullable ApiResult, so callers must handle
 * both a null and a failed result.
 */
package account

import app.api.ApiResult
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    fun observeAccounts(): Flow<List<MoneyItem>>
    fun isReady(): Boolean
    suspend fun saveAccount(account: MoneyItem)
    suspend fun getAllAccounts(): List<MoneyItem>
    @Deprecated("Use getStoredAccountById")
    suspend fun getAccountById(accountId: Long?): MoneyItem?
    suspend fun addAccount(account: MoneyItem): ApiResult<MoneyItem>?
    suspend fun updateAccount(account: MoneyItem): ApiResult<MoneyItem>?
    suspend fun getAccountsById(accountId: Long?): List<MoneyItem>
    /**
     * The amount goes in as whole cents in a Long, and the commission comes back as a Long inside
     * the result.
     */
    suspend fun getMpesaCommission(amountCents: Long): ApiResult<Long>?
    suspend fun getAccountsResult(): ApiResult<List<MoneyItem>>?
    suspend fun getExternalBalance(key: String): ApiResult<Long>?
    suspend fun getActiveAccounts(): ApiResult<List<MoneyItem>>?
    suspend fun deleteAccount(accountId: Long): ApiResult<Boolean>?
}
