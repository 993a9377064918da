/*
 * Declares the account and support calls: changing a password, sending an appeal or a suggestion,
 * requesting and using an account-removal code, logging out, sending an edit confirmation code and
 * fetching text from a URL. All but sendEditConfirmCodeSimple suspend and return a nullable
 * ApiResult, so callers handle both null and Error.
 */
package app.api

import app.auth.Region

interface SupportApi {
    suspend fun changeOldPassword(oldPassword: String, newPassword: String): ApiResult<Boolean>?

    suspend fun sendAppeal(
        fullName: String?,
        phone: String?,
        email: String?,
        issueTxt: String?,
        appealType: String?,
        topicKey: String?,
        hasLogs: Boolean? = null,
        autoInfo: Boolean = false
    ): ApiResult<Any?>?

    suspend fun getRemoveUserAccountCode(notificationType: String?): ApiResult<Any?>?

    suspend fun logout(): ApiResult<Any?>?

    suspend fun removeUserAccount(code: String): ApiResult<Any?>?

    fun sendEditConfirmCodeSimple(email: String?, phone: String?)

    /**
     * Takes a Region as transport besides email and phone and reports its outcome as a Boolean
     * result, whereas sendEditConfirmCodeSimple returns nothing to the caller.
     */
    suspend fun sendEditConfirmCode(email: String?, phone: String?, transport: Region?): ApiResult<Boolean>?

    suspend fun getExternalText(url: String, headers: Map<String, String>? = null): ApiResult<String>?

    suspend fun sendUserSuggestion(
        firstName: String,
        email: String,
        comment: String,
        project: String?,
        locale: String?
    ): ApiResult<Any?>?
}
