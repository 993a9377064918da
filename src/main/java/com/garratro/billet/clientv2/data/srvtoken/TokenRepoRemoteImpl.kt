/*
 * Gets an OAuth password-grant access token from the given host, or from the default host when
 * none is given, and turns the HTTP outcome into a TokenResult. getToken checks connectivity,
 * resolves the host address and Basic credentials, and posts the login form. It maps error bodies
 * by their code, and when the token is usable it may pass it to checkUserProfileLock, which reads
 * the user profile with a Bearer header. Cancellation yields null, and any other exception becomes
 * a Failure with code 0.
 */
package com.garratro.billet.clientv2.data.srvtoken

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.Host
import app.auth.HostRepository
import app.di3.BasicRetrofitHolder
import app.di.modules.UserProfileExDto
import app.profile.UserProfile
import auth.TokenResult
import com.google.gson.Gson
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.concurrent.CancellationException

class TokenRepoRemoteImpl(
    private val retrofitBasic: BasicRetrofitHolder,
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val hostRepo: HostRepository,
    private val logger: FileCache,
) : auth.TokenApi {

    init { logger.readFile("----- TokenRepoRemoteImpl init") }

    /**
     * Every field is nullable because Gson leaves any key missing from the error body as null;
     * getToken gives meaning to the codes 1 and 23.
     */
    data class TokenErrorDto(
        @Expose @SerializedName("error") val error: String?,
        @Expose @SerializedName("error_description") val errorDesc: String?,
        @Expose @SerializedName("code") val code: Int?,
        @Expose @SerializedName("remainingAttempts") val attemptsLeft: Int?,
        @Expose @SerializedName("reason") val reason: String?,
    )

    /**
     * ttl is a non-null Int, so a missing expires_in comes out as 0, which getToken rejects.
     */
    data class TokenSuccessDto(
        @Expose @SerializedName("access_token") val accessToken: String?,
        @Expose @SerializedName("refresh_token") val refreshToken: String?,
        @Expose @SerializedName("expires_in") val ttl: Int
    )

    interface TokenService {
        @FormUrlEncoded
        @POST
        suspend fun getToken(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("grant_type") grantType: String = "password",
            @Field("scope") scope: String,
            @Field("cityId") cityId: Long
        ): Response<TokenSuccessDto>

        @GET
        suspend fun getUserProfile(
            @Url url: String,
            @Header("Authorization") auth: String
        ): Response<UserProfileExDto>
    }

    override suspend fun getToken(login: String, password: String, httpHost: Host?): TokenResult? {
        return try {
            if (!connectivity.isConnected()) return TokenResult.Offline

            val hostAddress = httpHost?.address ?: config.defaultHostAddress()
            // The Basic credentials fall back to the HostRepository entry for the default address.
            // If there is none, error() throws IllegalStateException, which the generic catch
            // returns as a Failure carrying that message.
            val hostAuth = httpHost?.authHeader ?: hostRepo.findByAddress(config.defaultHostAddress())?.authHeader

            val api = retrofitBasic.retrofit.create(TokenService::class.java)
            val authHeader = "Basic ${hostAuth ?: error("No host entry for base URL")}"
            val cityId = config.cityId()

            // Retrofit form-encodes field values, so the plus signs reach the server as literal
            // characters rather than spaces.
            var response = api.getToken("$hostAddress/oauth/token", authHeader, login, password, scope = "read+write+trust", cityId = cityId)
            if (!response.raw().isSuccessful && hostAddress.contains("https://app-test")) {
                // Retry on test hosts with a space-separated scope
                response = retrofitBasic.retrofit.create(TokenService::class.java).getToken("$hostAddress/oauth/token", authHeader, login, password, scope = "read write trust", cityId = config.cityId())
            }

            if (!response.raw().isSuccessful) {
                val errorBody = response.errorBody()?.string()
                // Gson returns null for a null or empty body, which falls through to Unknown.
                val errorDto = Gson().fromJson(errorBody, TokenErrorDto::class.java)

                if (errorDto != null) {
                    // Checks run in order: code 1, code 23, non-blank reason, then non-blank
                    // description. For example, {"code":5,"error_description":"Bad"} gives
                    // Failure(5, "Bad"), and a body with only "error" gives Unknown.
                    if (errorDto.code == 1) {
                        return TokenResult.AttemptsLeft(errorDto.attemptsLeft ?: -1)
                    }
                    if (errorDto.code == 23) {
                        return TokenResult.Blocked(errorDto.reason ?: errorDto.errorDesc ?: "")
                    }
                    if (!errorDto.reason.isNullOrBlank()) {
                        return TokenResult.Failure(errorDto.code ?: 0, errorDto.reason)
                    }
                    if (!errorDto.errorDesc.isNullOrBlank()) {
                        return TokenResult.Failure(errorDto.code ?: 0, errorDto.errorDesc)
                    }
                }

                return TokenResult.Unknown
            }

            val body = response.body()
            if (body == null) return TokenResult.Unknown

            val token = body.accessToken
            // Rejects a blank token and a non-positive lifetime, for example expires_in 0.
            if (token.isNullOrBlank() || body.ttl <= 0) return TokenResult.Unknown

            // This if-expression is the value of the try block and so the method's result.
            if (config.requiresProfileCheck()) {
                checkUserProfileLock(token, httpHost)
            } else {
                TokenResult.Success(token)
            }

        } catch (e: CancellationException) {
            // Caught before Exception, so cancellation returns null and is neither logged nor
            // reported as a Failure.
            null
        } catch (e: Exception) {
            logger.logError(e)
            TokenResult.Failure(errorCode = 0, errorDescription = e.message ?: "Network error")
        }
    }

    /**
     * Succeeds only when the profile fetched with the new token reports an ACTIVE status.
     */
    private suspend fun checkUserProfileLock(accessToken: String, httpHost: Host?): TokenResult? {
        if (!connectivity.isConnected()) return TokenResult.Offline

        val hostAddress = httpHost?.address ?: config.defaultHostAddress()
        return try {
            val api = retrofitBasic.retrofit.create(TokenService::class.java)
            val response = api.getUserProfile("$hostAddress/api/v2/user", "Bearer $accessToken")
            val body = response.body()
            // Retrofit leaves body() null on non-2xx responses, so a rejected profile request
            // gives Unknown rather than Blocked.
            if (body == null) return TokenResult.Unknown

            val profile = body.toProfile()
            val reason = profile?.params?.get("reason")

            // A null profile or any status other than ACTIVE is reported as Blocked, with the
            // profile's "reason" parameter or "User locked".
            return if (profile?.status == UserProfile.AccountStatus.ACTIVE) {
                TokenResult.Success(accessToken)
            } else {
                TokenResult.Blocked(reason ?: "User locked")
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            // Unlike getToken, this catch returns the Failure without logging the exception.
            TokenResult.Failure(errorCode = 0, errorDescription = e.message ?: "Network error")
        }
    }
}
