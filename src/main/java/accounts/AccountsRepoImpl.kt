/*
 * Keeps a local account store in step with a remote account API. Create, update, full load and
 * delete call the server first and write to local storage only on a success result. Each remote
 * call checks connectivity, builds its URL from the configured base URL and sends a bearer token
 * from the preference store. HTTP failures, empty bodies and exceptions become ApiResult errors,
 * while coroutine cancellation becomes null. Single-account reads come from local queries, and the
 * observed stream comes from the DAO with entities mapped to accounts.
 */
package accounts

import account.AccountQueries
import account.AccountRepository
import account.MoneyItem
import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import accounts.AccountModule.AccountApi
import accounts.AccountModule.RequestCommissionMpesa
import accounts.AccountModule.RequestExternalBalance
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountsRepoImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: AccountApi,
    private val credsRepo: PreferenceStore,
    private val repoLocal: AccountQueries,
    private val daoAccount: AccountDao,
    private val logger: FileCache,
) : AccountRepository {
    /**
     * Set to true only by a successful getAccountsResult and never reset here; isReady simply
     * reports it.
     */
    private var loaded = false

    /**
     * A null result means the remote call was cancelled. On success the server's returned account
     * is saved, not the argument, so the local copy matches what the server sent back.
     */
    override suspend fun addAccount(account: MoneyItem) : ApiResult<MoneyItem>? {
        val remote = createAccountRemote(account) ?: return null
        return when (remote) {
            is ApiResult.Success -> {
                repoLocal.saveAccount(remote.data)
                remote
            }
            is ApiResult.Error -> remote
        }
    }

    /**
     * Same flow as addAccount, but against the edit endpoint.
     */
    override suspend fun updateAccount(account: MoneyItem) : ApiResult<MoneyItem>? {
        val remote = updateAccountRemote(account) ?: return null
        return when (remote) {
            is ApiResult.Success -> {
                repoLocal.saveAccount(remote.data)
                remote
            }
            is ApiResult.Error -> remote
        }
    }

    override suspend fun getAccountsById(accountId: Long?): List<MoneyItem> {
        return repoLocal.getAccountsFor(accountId)
    }

    override suspend fun getExternalBalance(key: String): ApiResult<Long>? {
        // Without a connection this returns immediately and sends no request.
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val response = apiService.requestExternalBalance(
                "${config.baseUrl}/api/v2/accounts/ext/balance",
                "Bearer ${credsRepo.getAccessToken()}",
                RequestExternalBalance(key)
            )
            if (!response.isSuccessful) {
                return ApiResult.fromResponse(response)
            }
            val dto = response.body() ?: return ApiResult.unparsed()
            // A non-blank error message in an otherwise successful body wins over any balance it
            // carries.
            val error = dto.errorMessage
            if (!error.isNullOrBlank()) {
                return ApiResult.Error(error)
            }
            // The balance arrives as a string and must parse as a whole Long. For example "1500"
            // gives 1500, while "15.00" or a missing value gives an unparsed result.
            val resolved = dto.balance?.toLongOrNull()
                ?: return ApiResult.unparsed()
            ApiResult.Success(resolved)
        } catch (ce: CancellationException) {
            null
        } catch (io: Exception) {
            logger.logError(io)
            ApiResult.fromException(io)
        }
    }

    override suspend fun getMpesaCommission(amountCents: Long): ApiResult<Long>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val response = apiService.requestCommissionMpesa(
                "${config.baseUrl}/api/v2/kenya/charge",
                "Bearer ${credsRepo.getAccessToken()}",
                RequestCommissionMpesa.fromAmountCents(amountCents)
            )
            if (!response.isSuccessful) {
                return ApiResult.fromResponse(response)
            }
            val dto = response.body() ?: return ApiResult.unparsed()
            // The charge string is parsed the same way as the balance, and anything that is not a
            // whole number gives an unparsed result.
            val resolved = dto.charge?.toLongOrNull()
                ?: return ApiResult.unparsed()
            ApiResult.Success(resolved)
        } catch (ce: CancellationException) {
            null
        } catch (io: Exception) {
            logger.logError(io)
            ApiResult.fromException(io)
        }
    }

    override fun observeAccounts(): Flow<List<MoneyItem>> {
        // The DAO flow is wrapped rather than collected here, so mapping happens lazily on each
        // collection.
        return AccountsFlow(daoAccount.observeAll())
    }

    override suspend fun getActiveAccounts(): ApiResult<List<MoneyItem>>? {
        // A null from local storage returns null without trying the network. An empty cache falls
        // through to a remote load, which also saves the list and sets loaded. A non-empty cache
        // is returned with no request.
        val cachedItems = repoLocal.getAccounts() ?: return null
        return if(cachedItems.isNotEmpty()) ApiResult.Success(cachedItems) else getAccountsResult()
    }

    @Deprecated("Use getStoredAccountById")
    override suspend fun getAccountById(accountId: Long?): MoneyItem? {
        val accounts = repoLocal.getAccountsFor(accountId)
        // Returns the first stored match, or null when there is no match or the store returns
        // null.
        return accounts?.firstOrNull()
    }

    override suspend fun saveAccount(account: MoneyItem) {
        repoLocal.saveAccount(account)
    }

    override suspend fun getAllAccounts(): List<MoneyItem> {
        // A null from local storage becomes an empty list.
        return repoLocal.getAccounts().orEmpty()
    }

    override fun isReady(): Boolean {
        return loaded
    }

    override suspend fun getAccountsResult() : ApiResult<List<MoneyItem>>? {
        val remote = loadAccountsRemote() ?: return null
        when (remote) {
            is ApiResult.Success -> {
                // Saving happens before loaded is set, so once isReady reports true the fetched
                // list has already been written locally.
                repoLocal.saveAccounts(remote.data)
                loaded = true
                return  remote
            }
            is ApiResult.Error -> return remote
        }
    }

    override suspend fun deleteAccount(accountId: Long): ApiResult<Boolean>? {
        val remote = deleteAccountRemote(accountId) ?: return null
        when (remote) {
            is ApiResult.Success -> {
                // The local row is removed only after the server confirms. The caller gets true
                // whatever the remote success carried.
                repoLocal.deleteAccount(accountId)
                return ApiResult.Success<Boolean>(true)
            }
            is ApiResult.Error -> return remote
        }
    }

    private suspend fun updateAccountRemote(account: MoneyItem): ApiResult<MoneyItem>? {
        if (!connectivity.isConnected())  return ApiResult.noConnection()
        return try {
            val resp = apiService.updateAccount(
                "${config.baseUrl}/api/v2/accounts/edit/${account.id}",
                "Bearer ${credsRepo.getAccessToken()}",
                AccountDto.fromAccount(account)
            )
            if (!resp.isSuccessful) {
                return ApiResult.fromResponse(resp)
            }
            val dto = resp.body() ?: return  ApiResult.unparsed()
            ApiResult.Success(dto.toAccount())
        } catch (ce: CancellationException) {
            null
        } catch (io: Exception) {
            logger.logError(io)
            ApiResult.fromException(io)
        }
    }

    private suspend fun loadAccountsRemote(): ApiResult<List<MoneyItem>>? {
        if (!connectivity.isConnected())  return ApiResult.noConnection()
        return try {
            val resp = apiService.getAccounts(
                "${config.baseUrl}/api/v2/accounts",
                "Bearer ${credsRepo.getAccessToken()}"
            )
            if (!resp.isSuccessful) {
                return ApiResult.fromResponse(resp)
            }
            // An empty body is reported as unparsed; otherwise each DTO is mapped to an account in
            // order.
            val list = resp.body() ?: return  ApiResult.unparsed()
            ApiResult.Success(list.map { it.toAccount() })
        } catch (ce: CancellationException) {
            null
        } catch (io: Exception) {
            logger.logError(io)
            ApiResult.fromException(io)
        }
    }

    // Maps the stored account entities of the wrapped flow to accounts.
    private class AccountsFlow(
                                 private val flow: Flow<List<AccountEntity>>)
        : Flow<List<MoneyItem>> {

        override suspend fun collect(collector: FlowCollector<List<MoneyItem>>) {
            // Each list the DAO emits passes through the wrapping collector, which maps it before
            // forwarding downstream.
            flow.collect( AccountsFlowCollector<List<AccountEntity>>(collector))
        }
    }

    private class AccountsFlowCollector<T>(private val collector: FlowCollector<List<MoneyItem>>):
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast relies on this collector being created only by AccountsFlow, where T is a
            // list of account entities.
            val list = value as List<AccountEntity>
            val accounts = list.map {
                it.toAccount()
            }
            // One mapped list is emitted per upstream emission, so downstream sees the same number
            // of updates as the DAO.
            collector.emit(accounts)
        }
    }

    private suspend fun createAccountRemote(account: MoneyItem): ApiResult<MoneyItem>? {
        if (!connectivity.isConnected())  return ApiResult.noConnection()
        return try {
            val resp = apiService.createAccount(
                "${config.baseUrl}/api/v2/accounts",
                "Bearer ${credsRepo.getAccessToken()}",
                AccountDto.fromAccount(account)
            )
            if (!resp.isSuccessful) {
                return ApiResult.fromResponse(resp)
            }
            // The created account comes from the response body, so fields the server fills in are
            // what addAccount stores.
            val dto = resp.body() ?: return  ApiResult.unparsed()
            ApiResult.Success(dto.toAccount())
        } catch (ce: CancellationException) {
            null
        } catch (io: Exception) {
            logger.logError(io)
            ApiResult.fromException(io)
        }
    }

    private suspend fun deleteAccountRemote(id: Long): ApiResult<Boolean>? {
        if (!connectivity.isConnected())  return ApiResult.noConnection()
        return try {
            val resp = apiService.deleteAccount(
                "${config.baseUrl}/api/v2/accounts/delete/$id",
                "Bearer ${credsRepo.getAccessToken()}",
            )
            if (!resp.isSuccessful) {
                return ApiResult.fromResponse(resp)
            }
            val dto = resp.body() ?: return  ApiResult.unparsed()
            val accountId = dto.accountId
            // Success requires the body's account id to be present and to parse as a Long. For
            // example "42" succeeds, while null, "" or "abc" falls through even when the HTTP
            // status was successful.
            if (accountId != null &&  accountId.toLongOrNull() != null) {
                return ApiResult.Success(true)
            }
            // A successful response without a usable account id is handed to fromResponse to build
            // the result.
            return ApiResult.fromResponse(resp)
        } catch (ce: CancellationException) {
            null
        } catch (io: Exception) {
            logger.logError(io)
            ApiResult.fromException(io)
        }
    }
}
