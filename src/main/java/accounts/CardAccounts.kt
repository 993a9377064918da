package accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

/** The accounts the system account manager shows this app on the device. */
object CardAccounts {
    fun listAccounts(context: Context): List<Account> = AccountManager.get(context).accounts.toList()
}
