/*
 * Calls the server's user endpoints for registration and password change, which work without a
 * user session. Two GET checks send the login and captcha, and two form POSTs send a code with a
 * password and return tokens. Each of the four public methods first checks connectivity and then
 * builds a Retrofit client from the shared holder. It calls an absolute URL made from the
 * configured base URL and maps the HTTP response, plus any Gson-parsed error body, to a result
 * type. The confirmations send a Basic Authorization header from the host entry found for the base
 * URL, which is read once when the object is built.
 */
package com.garratro.billet.clientv2.data.srvtoken

import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.HostRepository
import app.auth.Region
import app.di3.BasicRetrofitHolder
import auth.AuthApi
import auth.LoginResult
import auth.OtpRegisterResult
import auth.OtpResetResult
import auth.RegisterUserResult
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.CancellationException

/**
 * The only state kept is credentials. It is resolved in the constructor, so a later change to the
 * host entry is not seen by an existing instance.
 */
class RemoteActionsNotAuthImpl(
    private val retrofitBasic: BasicRetrofitHolder,
    private val config: AppConfig,
    private val connectivity: NetworkState,
    private val logger: FileCache,
    hostRepo: HostRepository,
) : AuthApi {

    // Null when no host is stored for the base URL
    private val credentials = hostRepo.findHost(config.baseUrl)?.authHeader

    /**
     * Runs the password-change check for login. Success needs both a 2xx response and a body
     * status of "OK". Any other response goes to error-body parsing.
     */
    override suspend fun getOtpResetPassword(
        login: String,
        captcha: String?,
        captchaSession: String?,
        otpTransport: Region?,
    ) = try {
        if (!connectivity.isConnected()) {
            OtpResetResult.NotConnected
        } else {
            val api = retrofitBasic.retrofit.create(RemoteActionsApi::class.java)
            // The captcha session id travels as a cookie, so "abc" becomes Cookie: JSESSIONID=abc.
            // A null region leaves notificationType out, because Retrofit skips null query values.
            val response = api.checkPasswordChange(
                url = config.baseUrl + "/api/user/changePassword/check",
                auth = null,
                username = login,
                project = config.project,
                captcha = captcha,
                captchaSession = captchaSession?.let { "JSESSIONID=$it" },
                signature = null,
                otpTransportCode = otpTransport?.shortName,
            )
            if (response.isSuccessful && response.body()?.status == "OK") {
                OtpResetResult.Success
            } else {
                val status = response.code()
                // Any failure while reading or parsing this body, or while using its fields, is
                // caught below and turns into Unparsed.
                val errorBody = Gson().fromJson(response.errorBody()?.charStream(), DtoOtp::class.java)
                // Only a 404 whose body status is "NOT_FOUND" means UserNotFound. A 404 with any
                // other status goes to Other.
                if (status == 404 && errorBody.status == "NOT_FOUND") {
                    OtpResetResult.UserNotFound
                } else {
                    // A server code of 0 is replaced by the HTTP status. Code 0 on a 503 gives
                    // Other(503, message), while code 17 gives Other(17, message).
                    OtpResetResult.Other(
                        errorBody.code.let { if (it == 0) status else it },
                        errorBody.message
                    )
                }
            }
        }
    } catch (e: CancellationException) {
        // This catch must come before the Exception catch, because CancellationException is a
        // subclass and would otherwise be swallowed there. A cancelled call returns null rather
        // than a result.
        null
    } catch (e: Exception) {
        // Every other failure, such as network or parse errors, is logged and then reported as
        // Unparsed.
        logger.logError(e)
        OtpResetResult.Unparsed
    }

    /**
     * Follows the same flow as the reset check, but also sends the configured cityId and maps
     * errors differently.
     */
    override suspend fun getOtpRegister(
        login: String,
        captcha: String?,
        captchaSession: String?,
        otpTransport: Region?,
    ) = try {
        if (!connectivity.isConnected()) {
            OtpRegisterResult.NotConnected
        } else {
            val api = retrofitBasic.retrofit.create(RemoteActionsApi::class.java)
            val response = api.checkRegistration(
                url = config.baseUrl + "/api/user/registration/check",
                auth = null,
                username = login,
                project = config.project,
                captcha = captcha,
                captchaSession = captchaSession?.let { "JSESSIONID=$it" },
                cityId = config.cityId(),
                signature = null,
                otpTransportCode = otpTransport?.shortName,
            )
            if (response.isSuccessful && response.body()?.status == "OK") {
                OtpRegisterResult.Success
            } else {
                val status = response.code()
                val errorBody = Gson().fromJson(response.errorBody()?.charStream(), DtoOtp::class.java)
                // Only a 400 with body status "BAD_REQUEST" means the user already exists.
                if (status == 400 && errorBody.status == "BAD_REQUEST") {
                    OtpRegisterResult.UserExists
                } else {
                    // Unlike the reset check, Other here always carries the HTTP status and never
                    // the server's code field.
                    OtpRegisterResult.Other(status, errorBody.message)
                }
            }
        }
    } catch (e: CancellationException) {
        null
    } catch (e: Exception) {
        logger.logError(e)
        OtpRegisterResult.Unparsed
    }

    /**
     * Confirms a registration with the received code and the profile data. A valid token response
     * becomes Success.
     */
    override suspend fun registerUser(
        login: String,
        password: String,
        code: String,
        updatePerson: Boolean?,
        createPassenger: Boolean,
        nameFirst: String?,
        nameMiddle: String?,
        nameLast: String?,
        gender: Int?,
        phone: String?,
        email: String?,
        nationalDocNum: String?,
        documentNum: String?,
        nationalityId: Long?,
        profileId: Long?,
        birthdate: String?,
    ): RegisterUserResult? = try {
        if (!connectivity.isConnected()) {
            RegisterUserResult.NotConnected
        } else {
            val api = retrofitBasic.retrofit.create(RemoteActionsApi::class.java)
            // If no host entry exists, error() throws IllegalStateException before any request is
            // sent, and that ends as a logged Unparsed. When updatePerson is not null,
            // createPassenger is sent as null and so dropped from the form. For example,
            // updatePerson=false sends justUpdate=false and no createPassenger field.
            val response = api.confirmRegistration(
                url = config.baseUrl + "/api/user/registration/confirm",
                auth = "Basic ${credentials ?: error("No host entry for base URL")}",
                code = code,
                login = login,
                password = password,
                cityId = config.cityId(),
                project = config.project,
                updatePerson = updatePerson,
                createPassenger = if (updatePerson != null) null else createPassenger,
                nameFirst = nameFirst,
                nameMiddle = nameMiddle,
                nameLast = nameLast,
                gender = gender,
                phone = phone,
                email = email,
                nationalDocNum = nationalDocNum,
                documentNum = documentNum,
                nationalityId = nationalityId,
                profileId = profileId,
                birthdate = birthdate,
            )
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx response is accepted only with both tokens non-blank and ttl above zero. A
                // body with expires_in 0 gives Unparsed.
                if (body != null && body.accessToken.isNotBlank() && body.refreshToken.isNotBlank() && body.ttl > 0) {
                    RegisterUserResult.Success(
                        accessToken = body.accessToken,
                        refreshToken = body.refreshToken,
                        ttl = body.ttl
                    )
                } else {
                    RegisterUserResult.Unparsed
                }
            } else {
                val errorBody = Gson().fromJson(response.errorBody()?.charStream(), DtoRegisterError::class.java)
                when {
                    // UserExists needs both code 9 and "[9000]" inside the message. Code 9 with
                    // any other message becomes Other(9, message).
                    errorBody.code == 9 && errorBody.message.contains("[9000]") -> {
                        RegisterUserResult.UserExists
                    }
                    else -> RegisterUserResult.Other(errorBody.code, errorBody.message)
                }
            }
        }
    } catch (e: CancellationException) {
        null
    } catch (e: Exception) {
        logger.logError(e)
        RegisterUserResult.Unparsed
    }

    /**
     * Confirms a password change with the code and the new password. On success it returns tokens,
     * so the caller ends up logged in.
     */
    override suspend fun loginByCode(
        login: String,
        password: String,
        code: String,
    ): LoginResult? = try {
        if (!connectivity.isConnected()) {
            LoginResult.NotConnected
        } else {
            val api = retrofitBasic.retrofit.create(RemoteActionsApi::class.java)
            val response = api.confirmPasswordChange(
                url = config.baseUrl + "/api/user/changePassword/confirm",
                auth = "Basic ${credentials ?: error("No host entry for base URL")}",
                code = code,
                login = login,
                password = password,
                project = config.project,
            )
            if (response.isSuccessful) {
                val body = response.body()
                // Uses the same token checks as registerUser. A missing body, a blank token or ttl
                // of zero or less gives Unparsed.
                if (body != null && body.accessToken.isNotBlank() && body.refreshToken.isNotBlank() && body.ttl > 0) {
                    LoginResult.Success(
                        accessToken = body.accessToken,
                        refreshToken = body.refreshToken,
                        ttl = body.ttl
                    )
                } else {
                    LoginResult.Unparsed
                }
            } else {
                val errorBody = Gson().fromJson(response.errorBody()?.charStream(), DtoRegisterError::class.java)
                // Only server code 12005 means UserNotFound. Every other code is passed on with
                // its message, and the HTTP status is not used.
                if (errorBody.code == 12005) {
                    LoginResult.UserNotFound
                } else {
                    LoginResult.Other(errorBody.code, errorBody.message)
                }
            }
        }
    } catch (e: CancellationException) {
        null
    } catch (e: Exception) {
        logger.logError(e)
        LoginResult.Unparsed
    }

    /**
     * This is the error body for both confirmation calls. Its code field is the server's own code,
     * not the HTTP status.
     */
    data class DtoRegisterError(
        @Expose @SerializedName("status") val status: String,
        @Expose @SerializedName("message") val message: String,
        @Expose @SerializedName("code") val code: Int,
    )

    /**
     * Used for both the success and error bodies of the check calls. Success is judged by status
     * "OK", while message and code are only read on errors.
     */
    data class DtoOtp(
        @Expose @SerializedName("status") val status: String,
        @Expose @SerializedName("message") val message: String,
        @Expose @SerializedName("code") val code: Int,
    )

    /**
     * Maps expires_in to ttl. The calling methods reject ttl values of zero or less.
     */
    data class DtoRegisterSuccess(
        @Expose @SerializedName("status") val status: String,
        @Expose @SerializedName("message") val message: String?,
        @Expose @SerializedName("access_token") val accessToken: String,
        @Expose @SerializedName("refresh_token") val refreshToken: String,
        @Expose @SerializedName("expires_in") val ttl: Int,
    )

    interface RemoteActionsApi {

        @GET
        suspend fun checkRegistration(
            @Url url: String,
            @Header("Authorization") auth: String?,
            @Query("username") username: String?,
            @Query("project") project: String?,
            @Query("captcha-response") captcha: String?,
            @Header("Cookie") captchaSession: String?,
            @Query("cityId") cityId: Long?,
            @Query("appId") signature: String?,
            @Query("notificationType") otpTransportCode: String?,
        ): Response<DtoOtp>

        @GET
        suspend fun checkPasswordChange(
            @Url url: String,
            @Header("Authorization") auth: String?,
            @Query("username") username: String,
            @Query("project") project: String?,
            @Query("captcha-response") captcha: String?,
            @Header("Cookie") captchaSession: String?,
            @Query("appId") signature: String?,
            @Query("notificationType") otpTransportCode: String?,
        ): Response<DtoOtp>

        /**
         * The project goes in the query string while every other value goes in the form body.
         */
        @FormUrlEncoded
        @POST
        suspend fun confirmRegistration(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Field("code") code: String,
            @Field("username") login: String,
            @Field("password") password: String,
            @Field("cityId") cityId: Long,
            @Query("project") project: String?,
            @Field("justUpdate") updatePerson: Boolean?,
            @Field("createPassenger") createPassenger: Boolean?,
            @Field("firstName") nameFirst: String?,
            @Field("patronymicName") nameMiddle: String?,
            @Field("lastName") nameLast: String?,
            @Field("gender") gender: Int?,
            @Field("phone") phone: String?,
            @Field("email") email: String?,
            @Field("nationalId") nationalDocNum: String?,
            @Field("documentId") documentNum: String?,
            @Field("nationality") nationalityId: Long?,
            @Field("profileId") profileId: Long?,
            @Field("birthdate") birthdate: String?,
        ): Response<DtoRegisterSuccess>

        /**
         * Like confirmRegistration, this sends project as a query parameter and the code, username
         * and password as form fields.
         */
        @FormUrlEncoded
        @POST
        suspend fun confirmPasswordChange(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Field("code") code: String,
            @Field("username") login: String,
            @Field("password") password: String,
            @Query("project") project: String?,
        ): Response<DtoRegisterSuccess>

    }
}
