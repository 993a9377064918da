package app.auth

import java.util.Date

/**
 * Only clearProfile suspends. Every other accessor here is synchronous.
 */
interface ProfileStorage {
    fun getLastName(): String
    fun getMiddleName(): String?
    fun setLastName(value: String)
    fun setMiddleName(value: String?)
    fun setEmail(value: String?)
    fun setUserId(value: Long?)
    fun getEmail(): String?
    fun getPhone(): String
    fun setVerified(value: Boolean)
    fun getAvatarUrl(): String?
    fun setPhone(value: String)
    /**
     * getRefreshToken has no matching setter. Only getRefreshTokenValue pairs with
     * setRefreshTokenValue.
     */
    fun getToken(): String?
    fun getRefreshToken(): String?
    suspend fun clearProfile()
    fun getFirstName(): String
    /**
     * Expiry is a nullable Long, and no unit is stated.
     */
    fun setExpiry(value: Long?)
    fun getExpiry(): Long?
    fun setToken(value: String?)
    fun getSessionId(): String
    fun setAttempts(value: Int?)
    fun setFirstName(value: String)
    /**
     * Last login is a java.util.Date, not a Long like expiry.
     */
    fun getLastLogin(): Date?
    fun getUserName(): String
    fun getAddress(): String?
    fun setNotified(value: Boolean)
    fun getUserId(): Long?
    fun getRefreshTokenValue(): String?
    fun setAddress(value: String?)
    fun getCity(): String?
    fun isNotified(): Boolean
    fun setCity(value: String?)
    fun isVerified(): Boolean
    fun setAvatarUrl(value: String?)
    fun setLastLogin(value: Date?)
    fun isLoggedIn(): Boolean
    fun setUserName(value: String?)
    fun getAttempts(): Int?
    fun setSessionId(value: String)
    fun setRefreshTokenValue(value: String?)
    // the sign-in in progress, reset at every start
    fun setTempLogin(value: String)
    fun setTempPassword(value: String)
    fun setLoginInProgress(value: Boolean)
}
