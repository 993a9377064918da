/*
 * Gson-mapped wrapper whose only field is an optional account read from the JSON key "account".
 */
package app.topup

import accounts.AccountDto

/**
 * The account stays null when the JSON omits that key.
 */
data class Topup3ResponseConfirm(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("account") val account: AccountDto?,
)
