/*
 * Closed set of navigation effects, so a `when` over them can be exhaustive with no else branch;
 * the two failure cases wrap a TokenResult or LoadResult together with a showLogout flag.
 */
package com.garratro.billet.clientv2

sealed interface NavigationEffect {
    data class TokenFailed(val result: TokenResult, val showLogout: Boolean) : NavigationEffect
    data class LoadFailed(val result: LoadResult, val showLogout: Boolean) : NavigationEffect
    /**
     * Only this effect carries a flag of its own, allowBack; the other screen effects are
     * parameterless singletons.
     */
    data class ShowNumber(val allowBack: Boolean) : NavigationEffect
    data object ShowLanguage : NavigationEffect
    data object LanguageContinuation : NavigationEffect
    data object ShowChoosePin : NavigationEffect
    data object OpenPinCheck : NavigationEffect
    data object OpenMain : NavigationEffect
    data object RequireUpdate : NavigationEffect
    data object ShowLoadingConfig : NavigationEffect
    data object ShowExtendedLogin : NavigationEffect
    data object ShowPinCreate : NavigationEffect
}
