/*
 * Declares suspending reads and writes of MoneyItem accounts, one at a time or in bulk, plus a
 * total balance.
 */
package account

interface AccountQueries {
    suspend fun getAccounts(): List<MoneyItem>?
    suspend fun saveAccounts(accounts: List<MoneyItem>)
    suspend fun saveAccount(account: MoneyItem)
    suspend fun deleteAccount(accountId: Long)
    suspend fun getAccountsFor(accountId: Long?): List<MoneyItem>
    suspend fun getTotalBalance(): Double
}
