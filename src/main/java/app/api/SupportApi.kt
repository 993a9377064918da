package app.api

import app.auth.Region

interface SupportApi {
    /**
     * Every call returns a nullable ApiResult, so callers must handle null as well as Error and
     * Success.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResult<Boolean>?

    suspend fun sendAppeal(
        name: String?,
        phone: String?,
        email: String?,
        text: String?,
        additionalInfo: String?,
        merchantEmail: String?,
        skipDefault: Boolean? = null,
        textHtml: Boolean = false
    ): ApiResult<Any>?

    suspend fun updateNotifications(notificationType: String?): ApiResult<Any>?

    suspend fun fetchSupportInfo(): ApiResult<Any>?

    suspend fun redeemCode(code: String): ApiResult<Any>?

    fun saveContact(email: String?, phone: String?)

    /**
     * transport and both contact fields are nullable, so the lookup may receive no contact at all.
     */
    suspend fun lookupAccount(email: String?, phone: String?, transport: Region?): ApiResult<Boolean>?

    suspend fun getExternalText(url: String, headers: Map<String, String>? = null): ApiResult<String>?

    suspend fun sendFeedback(
        firstName: String,
        email: String,
        comment: String,
        project: String?,
        locale: String?
    ): ApiResult<Any>?
}
