/*
 * Declares suspending calls for account access: log in with a password and code, request a
 * one-time code for registration or for a password reset, and register a user. Each call returns a
 * nullable sealed result type, so callers check for null and then branch on the variants.
 */
package auth

import app.auth.Region

interface AuthApi {
    /**
     * The password and the code are sent together in one call, and the result comes back as a
     * nullable LoginResult.
     */
    suspend fun loginByCode(login: String, password: String, code: String): LoginResult?
    suspend fun getOtpRegister(login: String, captcha: String? = null, captchaSession: String? = null, otpTransport: Region? = null): OtpRegisterResult?

    suspend fun registerUser(
        login: String,
        password: String,
        code: String,
        updatePerson: Boolean? = null,
        createPassenger: Boolean = false,
        nameFirst: String? = null,
        nameMiddle: String? = null,
        nameLast: String? = null,
        gender: Int? = null,
        phone: String? = null,
        email: String? = null,
        nationalDocNum: String? = null,
        documentNum: String? = null,
        nationalityId: Long? = null,
        profileId: Long? = null,
        birthdate: String? = null
    ): RegisterUserResult?

    suspend fun getOtpResetPassword(login: String, captcha: String? = null, captchaSession: String? = null, otpTransport: Region? = null): OtpResetResult?
}
