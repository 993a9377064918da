package app.topup

import accounts.AccountDto

/**
 * account is nullable, so a confirm response may carry no account.
 */
data class Topup3ResponseConfirm(
    @rt.a_2
    @rt.c_2("account") val account: AccountDto?,
)
