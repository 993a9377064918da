package app.auth

import java.util.Date

/**
 * Only clearProfile suspends. Every other accessor here is synchronous.
 */
interface ProfileStorage {
    var lastName: String
    var middleName: String?
    var email: String?
    var userId: Long?
    var phone: String
    var isVerified: Boolean
    var avatarUrl: String?
    /**
     * refreshToken has no setter. Only refreshTokenValue can be set.
     */
    var token: String?
    val refreshToken: String?
    var refreshTokenValue: String?
    suspend fun clearProfile()
    var firstName: String
    /**
     * Expiry is a nullable Long, and no unit is stated.
     */
    var expiry: Long?
    var sessionId: String
    var attempts: Int?
    /**
     * Last login is a java.util.Date, not a Long like expiry.
     */
    var lastLogin: Date?
    var userName: String
    var address: String?
    var city: String?
    var isNotified: Boolean
    val isLoggedIn: Boolean
    // the sign-in in progress, reset at every start
    fun setTempLogin(value: String)
    fun setTempPassword(value: String)
    fun setLoginInProgress(value: Boolean)
}
