/*
 * Token outcomes: success, bad credentials, network failure, or a user lock carrying its reason
 * text.
 */
package com.garratro.billet.clientv2

sealed interface TokenResult {
    data object Success : TokenResult
    data object InvalidCredentials : TokenResult
    data object NetworkError : TokenResult
    data class UserLocked(val reason: String) : TokenResult
}
