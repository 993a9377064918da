/*
 * Asks the server which login challenge applies, and fetches a captcha image together with its
 * session. Each method first checks connectivity, then creates the Retrofit API for that call
 * against config.baseUrl, sending the same optional Basic header. A non-2xx reply or missing data
 * becomes an Unparsed result. Any exception is logged and also becomes Unparsed.
 */
package com.garratro.billet.clientv2.data.config

import android.graphics.BitmapFactory
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.AuthState
import app.auth.CaptchaResult
import app.auth.CaptchaSource
import app.auth.HostRepository
import app.di3.BasicRetrofitHolder
import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.CancellationException

/**
 * The captcha the server asks for before it sends an OTP code: whether one is needed, and the
 * picture with the session (the JSESSIONID cookie) its answer is checked against.
 */
class CaptchaSourceRemoteImpl(
    private val retrofitBasic: BasicRetrofitHolder,
    private val config: AppConfig,
    private val connectivity: NetworkState,
    private val logger: FileCache,
    hostRepo: HostRepository,
) : CaptchaSource {

    /**
     * Looked up once, when the object is built. If no host matches config.baseUrl, this stays null
     * and requests go out without an Authorization header, since Retrofit omits null header
     * values.
     */
    private val credentials = hostRepo.findHost(config.baseUrl)?.authHeader

    override suspend fun getCaptchaResult(): CaptchaResult = try {
        if (!connectivity.isConnected()) {
            CaptchaResult.NotConnected
        } else {
            val response = retrofitBasic.retrofit.create(CaptchaApi::class.java)
                .getCaptcha(config.baseUrl + "/api/user/captcha", credentials?.let { "Basic $it" })
            // Takes the value from the first Set-Cookie header carrying JSESSIONID. For example,
            // "JSESSIONID=a1b2; Path=/" gives "a1b2".
            val session = response.headers().values("Set-Cookie")
                .firstNotNullOfOrNull { Regex("JSESSIONID=([^;]+)").find(it)?.groupValues?.get(1) }
            val image = response.body()?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // A 2xx status alone is not enough. Body bytes that do not decode to a bitmap, or a
            // missing session cookie, also give Unparsed.
            if (response.isSuccessful && image != null && session != null) CaptchaResult.Success(image, session)
            else CaptchaResult.Unparsed
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine is not swallowed by the general catch
        // and reported as Unparsed.
        throw e
    } catch (e: Exception) {
        logger.logError(e)
        CaptchaResult.Unparsed
    }

    override suspend fun getAuthState(): AuthState = try {
        if (!connectivity.isConnected()) {
            AuthState.NotConnected
        } else {
            val response = retrofitBasic.retrofit.create(CaptchaApi::class.java)
                .getSettings(config.baseUrl + "/api/user/captcha/settings", credentials?.let { "Basic $it" }, config.project)
            val body = response.body()
            when {
                !response.isSuccessful || body == null -> AuthState.Unparsed
                // The type must match exactly, case included. A RECAPTCHA reply without a key, and
                // any other type, falls through to Unparsed.
                body.type == "SIMPLE" -> AuthState.Simple(body.needRegister, body.needChangePassword, body.timeout)
                body.type == "RECAPTCHA" && body.key != null -> AuthState.Recaptcha(body.key)
                body.type == "NONE" -> AuthState.None
                else -> AuthState.Unparsed
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.logError(e)
        AuthState.Unparsed
    }

    data class DtoCaptchaSettings(
        @SerializedName("type") val type: String?,
        @SerializedName("needRegister") val needRegister: Boolean,
        @SerializedName("needChangePassword") val needChangePassword: Boolean,
        @SerializedName("timeout") val timeout: Int,
        @SerializedName("key") val key: String?,
    )

    interface CaptchaApi {
        @GET
        suspend fun getSettings(
            @Url url: String,
            @Header("Authorization") auth: String?,
            @Query("project") project: String?,
        ): Response<DtoCaptchaSettings>

        @GET
        suspend fun getCaptcha(
            @Url url: String,
            @Header("Authorization") auth: String?,
        ): Response<ResponseBody>
    }
}
