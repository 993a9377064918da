/*
 * Wraps remote user and support calls into ApiResult values. Each suspend method checks
 * connectivity first and returns a no-connection result when offline. Otherwise it builds a URL
 * from the configured base URL, builds an Authorization value from the preference store for the
 * bearer client, and calls the matching API method. A failed HTTP response is mapped by
 * fromResponse, cancellation yields null, and any other exception is logged and then mapped by
 * fromException. The single non-suspend method launches the confirm-code request on a scope owned
 * by this class and does not wait for it.
 */
package app.bitmap

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.api.SupportApi
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.Region
import app.bitmap.ApiModule.DynamicUrlApi
import app.bitmap.ApiModule.RequestChangeOldPassword
import app.bitmap.ApiModule.RequestEditCodeDto
import app.bitmap.ApiModule.RequestUserSuggestion
import app.bitmap.ApiModule.UserApi
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Uses two clients. apiServiceBearer takes an explicit URL plus an Authorization value on every
 * call. apiServiceBasic fetches any URL with caller-supplied headers and no token.
 */
class RemoteUtilsImpl(
    private val apiServiceBearer: UserApi,
    private val apiServiceBasic: DynamicUrlApi,
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val credsRepo: PreferenceStore,
    dispatchers: CoroutineDispatchers,
    private val logger: FileCache,
) : SupportApi {
    /**
     * SupervisorJob keeps a failure in one launched child from cancelling the scope or its other
     * children. Children run on the default dispatcher given at construction.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.default)

    /**
     * Returns the raw response body as text. It does not parse it.
     */
    override suspend fun getExternalText(url: String, headers: Map<String, String>?): ApiResult<String>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            // A null headers map is sent as an empty map, so the fetch always receives a non-null
            // map.
            val result: Response<ResponseBody> = apiServiceBasic.fetch(url, headers ?: emptyMap())
            when {
                // A 2xx with no body becomes Success(""), so a missing body and an empty body look
                // the same to the caller.
                result.isSuccessful -> ApiResult.Success(result.body()?.string() ?: "")
                else -> ApiResult.fromResponse(result)
            }
        } catch (e: CancellationException) {
            // Cancellation returns null rather than an ApiResult, so callers of every method here
            // must treat null as a cancelled call.
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun sendUserSuggestion(
        firstName: String,
        email: String,
        comment: String,
        project: String?,
        locale: String?,
    ): ApiResult<Any?>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            // Only "ar" is kept. Any other value, including null, becomes "en". For example, "fr"
            // becomes "en" and "ar" stays "ar".
            val normalizedLocale = locale?.takeIf { it == "ar" } ?: "en"
            val url = "${config.baseUrl}/api/v2/users/sendContactUsEmail"
            // The Authorization value is "Bearer " followed by whatever getRegion returns. The
            // same construction is repeated in every bearer call below.
            val token = "Bearer ${credsRepo.getRegion()}"
            val request = RequestUserSuggestion(firstName, email, comment, project, normalizedLocale)
            // The project and the normalized locale go to the API both as separate arguments and
            // inside the request body.
            val result = apiServiceBearer.sendSuggestion(url, token, project, normalizedLocale, request)
            when {
                result.isSuccessful -> ApiResult.Success(true)
                else -> ApiResult.fromResponse(result)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun sendEditConfirmCode(
        email: String?,
        phone: String?,
        transport: Region?,
    ): ApiResult<Boolean>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/user/delete"
            val token = "Bearer ${credsRepo.getRegion()}"
            // The transport may be null. RequestEditCodeDto.create receives all three values as
            // given.
            val request = RequestEditCodeDto.create(email, phone, transport)
            val result = apiServiceBearer.editCode(url, token, request)
            when {
                result.isSuccessful -> ApiResult.Success(true)
                else -> ApiResult.fromResponse(result)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override fun sendEditConfirmCodeSimple(email: String?, phone: String?) {
        // Both null is rejected synchronously on the caller's thread, before any coroutine starts.
        // One null value is allowed.
        if (email == null && phone == null) throw IllegalArgumentException("Email and Phone cannot be both null.")
        // Fire-and-forget; the result is ignored.
        scope.launch {
            // The transport is always null here. The result is discarded: failures are logged
            // inside sendEditConfirmCode, and cancellation produces null.
            sendEditConfirmCode(email, phone, null)
        }
    }

    override suspend fun removeUserAccount(code: String): ApiResult<Any?>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/user/delete"
            val token = "Bearer ${credsRepo.getRegion()}"
            // The code is passed through unchanged. Any 2xx counts as success, and the body is not
            // read.
            val result = apiServiceBearer.verifyCode(url, token, code)
            when {
                result.isSuccessful -> ApiResult.Success(true)
                else -> ApiResult.fromResponse(result)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun logout(): ApiResult<Any?>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/logout"
            val token = "Bearer ${credsRepo.getRegion()}"
            // Logout is a call to the /logout URL through fetchUser. Success depends only on the
            // HTTP status.
            val result = apiServiceBearer.fetchUser(url, token)
            when {
                result.isSuccessful -> ApiResult.Success(true)
                else -> ApiResult.fromResponse(result)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun getRemoveUserAccountCode(notificationType: String?): ApiResult<Any?>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/user/remove/code"
            val token = "Bearer ${credsRepo.getRegion()}"
            // A null notificationType is passed through to the API as is.
            val result = apiServiceBearer.getCodeByType(url, token, notificationType)
            when {
                result.isSuccessful -> ApiResult.Success(true)
                else -> ApiResult.fromResponse(result)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun sendAppeal(
        name: String?,
        phone: String?,
        email: String?,
        text: String?,
        additionalInfo: String?,
        merchantEmail: String?,
        skipDefault: Boolean?,
        textHtml: Boolean,
    ): ApiResult<Any?>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            // Form parts keyed by part name. Only the fields set below are sent, so an absent
            // field means no part at all, not an empty one.
            val params = mutableMapOf<String, RequestBody>()

            // Each optional field becomes a text/plain part only when non-null. For example, a
            // null phone adds no "phone" key.
            name?.let { params["name"] = it.toRequestBody("text/plain".toMediaType()) }
            phone?.let { params["phone"] = it.toRequestBody("text/plain".toMediaType()) }
            email?.let { params["email"] = it.toRequestBody("text/plain".toMediaType()) }
            text?.let {
                // When textHtml is true, the text part is labelled text/html. Otherwise it is
                // text/plain. The content itself is not changed.
                val format = if (textHtml) "text/html" else "text/plain"
                params["text"] = it.toRequestBody(format.toMediaType())
            }
            additionalInfo?.let { params["additionalInfo"] = it.toRequestBody("text/plain".toMediaType()) }
            merchantEmail?.let { params["merchantEmail"] = it.toRequestBody("text/plain".toMediaType()) }
            // When skipDefault is null or false, no part is sent. Only true adds a "skipDefault"
            // part with the value "true".
            if (skipDefault == true) params["skipDefault"] = "true".toRequestBody("text/plain".toMediaType())

            val url = "${config.baseUrl}/api/v2/appeals/send"
            val token = "Bearer ${credsRepo.getRegion()}"
            val result = apiServiceBearer.submitForm(url, token, params)
            when {
                result.isSuccessful -> ApiResult.Success(true)
                else -> ApiResult.fromResponse(result)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun changeOldPassword(oldPassword: String, newPassword: String): ApiResult<Boolean>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/user/changePassword/myPassword"
            val token = "Bearer ${credsRepo.getRegion()}"
            // The client id from the config travels with both passwords in the request body.
            val request = RequestChangeOldPassword(oldPassword, newPassword, config.getClientId())
            val result = apiServiceBearer.changePassword(url, token, request)
            when {
                result.isSuccessful -> {
                    // A 2xx with a null body makes the whole function return emptyBody
                    // immediately. The status check below then never runs.
                    val body = result.body() ?: return ApiResult.emptyBody()
                    when {
                        // An HTTP 2xx alone is not accepted. The status must be "ok" in any
                        // case, such as "OK" or "Ok". A null or other status is mapped by
                        // fromResponse even though the call succeeded.
                        body.status?.equals("ok", ignoreCase = true) == true -> ApiResult.Success(true)
                        else -> ApiResult.fromResponse(result)
                    }
                }
                else -> ApiResult.fromResponse(result)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }
}
