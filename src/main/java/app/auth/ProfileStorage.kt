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
     * refreshToken has no matching setter. Only refreshTokenValue can be both read and written.
     */
    var token: String?
    val refreshToken: String?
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
    var isNotified: Boolean
    var refreshTokenValue: String?
    var city: String?
    val isLoggedIn: Boolean
    fun setTempLogin(value: String)
    fun setTempPassword(value: String)
    fun setLoginInProgress(value: Boolean)
}
