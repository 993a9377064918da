/*
 * Stores language, region, theme and supported items, with Kotlin properties wrapping the getters,
 * and the default token and login members delegate to getRegion and getLogin.
 */
package app.auth

import app.format.Triplet

interface PreferenceStore {
    fun setSupportedItems(items: List<Triplet>)
    fun getLanguage(): String
    fun isEnabled(): Boolean
    fun setLanguage(value: String)
    fun getRegion(): String
    fun getTheme(): String
    fun getSupportedItems(): List<Triplet>
    fun setTheme(value: String)
    fun isDarkMode(): Boolean
    fun setRegion(value: String)

    // the stored region value is the bearer token
    @Suppress("INAPPLICABLE_JVM_NAME")
    val region: String
        @JvmName("region") get() = getRegion()

    /**
     * accessToken, getAccessToken and getUserToken all return getRegion(), so every token read
     * sees the value that setRegion last stored.
     */
    val accessToken: String
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("accessToken") get() = getRegion()

    fun getAccessToken(): String = getRegion()

    fun getUserToken(): String = getRegion()

    fun getLogin(): String

    /**
     * JvmName renames the getter to login() so it does not clash on the JVM with the abstract
     * getLogin().
     */
    val login: String
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("login") get() = getLogin()

    fun currentLogin(): String = getLogin()

    val usesStoredContact: Boolean
        get() = isEnabled()

    val language: String
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("language") get() = getLanguage()

    val theme: String
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("theme") get() = getTheme()
}
