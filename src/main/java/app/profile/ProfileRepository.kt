/*
 * Contract for the user profile and its config fields. profileFlow emits the current profile or
 * null. Most suspend calls return a nullable ApiResult, and callers must handle its null case
 * separately from Success and Error.
 */
package app.profile

import app.api.ApiResult
import app.auth.ConfigField
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    val profileFlow: Flow<UserProfile?>
    suspend fun getCurrentProfile(): UserProfile?

    suspend fun registerDevice(
        token: String,
        deviceId: String,
        cityId: Long
    ): ApiResult<String>?

    suspend fun refreshProfile(): ApiResult<UserProfile>?

    suspend fun deleteFields(fields: List<ConfigField>): ApiResult<Any>?
    suspend fun syncLocationFields(): ApiResult<Boolean>?
    suspend fun saveProfile(profile: UserProfile): ApiResult<UserProfile>?
    suspend fun saveLinkedPerson(linkedPersonId: Long?): ApiResult<Any>?
    suspend fun addFields(fieldIds: List<Long>): ApiResult<Any>?
    suspend fun fetchProfile(): ApiResult<UserProfile>?
    suspend fun fetchFieldList(): ApiResult<List<ConfigField>>?
    fun clear()
}
