package accounts

import account.AccountQueries
import account.MoneyItem
import com.garratro.billet.clientv2.data.db.AppDatabase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import androidx.room.withTransaction
import kotlin.comparisons.compareValues
import java.util.concurrent.CancellationException

class AccountsRepoLocalImpl(appDb: AppDatabase) : AccountQueries {

    private val database = appDb
    private val accountDao = appDb.accountDao()

    override suspend fun getAccounts(): List<MoneyItem>? {
        return try {
            withContext(Dispatchers.IO) {
                val entities = accountDao.getAll()
                // Order comes from AccountComparator, not from storage order.
                entities.map { it.toMoneyItem() }.sortedWith(AccountComparator())
            }
        } catch (e: CancellationException) {
            // A cancelled read is passed on to the caller; an empty table gives an empty list.
            throw e
        }
    }

    override suspend fun getAccountsFor(accountId: Long?): List<MoneyItem> {
        // A null or non-positive id gives an empty list without a query.
        if (accountId == null || accountId < 1L) return emptyList()
        return try {
            withContext(Dispatchers.IO) {
                // Only the first matching row is returned, even if several match.
                val account = accountDao.getById(accountId).firstOrNull()
                if (account != null) listOf(account.toMoneyItem()) else emptyList()
            }
        } catch (e: CancellationException) {
            throw e
        }
    }

    override suspend fun getTotalBalance(): Double {
        // No stored accounts sum to 0.0.
        return getAccounts()?.sumOf { it.amount } ?: 0.0
    }

    override suspend fun saveAccount(account: MoneyItem) {
        try {
            withContext(Dispatchers.IO) {
                accountDao.insertAll(listOf(AccountEntity.fromMoneyItem(account)))
            }
        } catch (e: CancellationException) {
            // a cancelled write is passed on to the caller
            throw e
        }
    }

    override suspend fun saveAccounts(accounts: List<MoneyItem>) {
        try {
            withContext(Dispatchers.IO) {
                // clear the table and store the new accounts in one database block
                database.withTransaction {
                    accountDao.deleteAll()
                    // An empty list leaves the table empty.
                    accountDao.insertAll(accounts.map { AccountEntity.fromMoneyItem(it) })
                }
            }
        } catch (e: CancellationException) {
            // a cancelled write is passed on to the caller
            throw e
        }
    }

    override suspend fun deleteAccount(accountId: Long) {
        try {
            withContext(Dispatchers.IO) {
                accountDao.deleteById(accountId)
            }
        } catch (e: CancellationException) {
            // a cancelled delete is passed on to the caller
            throw e
        }
    }

    private class AccountComparator : Comparator<MoneyItem> {
        override fun compare(o1: MoneyItem, o2: MoneyItem): Int {
            return compareValues(o1.name, o2.name)
        }
    }
}
