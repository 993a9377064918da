package app.di.modules

import app.api.ApiResult
import app.api.ApiResult.Companion.fromException
import app.api.ApiResult.Companion.fromResponse
import app.api.ApiResult.Companion.noConnection
import app.api.ApiResult.Companion.unparsed
import app.api.ApiResult.Success
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.ConfigField
import app.auth.CountryAndCity
import app.auth.CountryRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.images.ImageStore
import app.profile.ProfileRepository
import app.profile.UserProfile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository managing user profile operations.
 *
 * Encapsulates access to [UserApiModule.UserApi] and caches
 * the user profile in memory.
 */
class UserRepoImpl(
    /** Provides current network connectivity status. */
    private val connectivity: NetworkState,
    /** Retrofit interface for profile operations. */
    private val apiService: UserApiModule.UserApi,
    /** Local storage for profile binary data (e.g., photo). */
    private val repoBinary: ImageStore,
    /** Application configuration containing base URLs and flags. */
    private val config: AppConfig,
    /** Local preference store for credentials and tokens. */
    private val credsRepo: PreferenceStore,
    /** Store for persisting settings. */
    private val settings: SettingsStore,
    private val logger: FileCache,
    private val repoCountries: CountryRepository
) : ProfileRepository {

    /** Holds the current user profile state; null if not loaded. */
    private val profileState = MutableStateFlow<UserProfile?>(null)

    override suspend fun saveLinkedPerson(linkedPersonId: Long?): ApiResult<Any>? {
        // A null (cancelled) or error result is returned as it is. Only a loaded profile gets the
        // new id.
        val profileRes = fetchProfile() ?: return null
        if (profileRes is ApiResult.Error) return profileRes
        val profile = (profileRes as ApiResult.Success).data
        profile.linkedPersonId = linkedPersonId
        return saveProfile(profile)
    }

    override suspend fun addFields(
        fieldIds: List<Long>
    ): ApiResult<Any>? {
        // Without a connection this returns noConnection() before any request is made.
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // Field IDs are sent as strings.
            val result =
                apiService.addUserFields("${config.baseUrl}/api/v2/user/fields", "Bearer ${credsRepo.region}", FieldsRequest(fieldIds.map {
                    FieldRequestItem(it.toString())
                }))
            if (result.isSuccessful) Success(Any())
            else fromResponse(result)
        } catch (e: CancellationException) {
            // This catch must stay ahead of the Exception catch, which would otherwise take it. A
            // null result means the call was cancelled, and callers pass that null on unchanged.
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /** Clears the cached session state. */
    override fun clear() {
        // The next getOrLoadUserProfile call will fetch the profile from the API again.
        profileState.value = null
    }

    /**
     * Fetches the user profile from the API, caches it and stores the user id.
     * Returns [ApiResult] with the profile or an error.
     */
    override suspend fun refreshProfile(): ApiResult<UserProfile>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            val result =
                apiService.fetchUser("${config.baseUrl}/api/v2/user", "Bearer ${credsRepo.region}")
            if (!result.isSuccessful) {
                fromResponse(result)
            } else {
                val post =
                    result.body()?.toProfile(repoBinary.getBitmap())
                        ?: return unparsed()
                // The cache is set before the user id is saved.
                profileState.value = post
                settings.saveUserId(post.id)
                Success(post)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Registers the device for push notifications with the backend.
     * @param token The device token obtained from FCM.
     * @param deviceId Unique device identifier.
     */
    override suspend fun registerDevice(
        token: String,
        deviceId: String,
        cityId: Long
    ): ApiResult<String>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            // On success the token passed in is returned, not the response body.
            val result = apiService.saveToken("${config.baseUrl}/api/v2/user/token", "Bearer ${credsRepo.region}", UserApiModule.TokenRequest(deviceId, token, 2, listOf(UserApiModule.TokenRequest.CityItem(cityId))))
            if (result.isSuccessful) Success(token)
            else fromResponse(result)
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /**
     * Retrieves the cached profile if available, otherwise fetches it.
     * @return ApiResult containing the cached or fetched profile.
     */
    override suspend fun fetchProfile(): ApiResult<UserProfile>? {
        // The network is used only when nothing is cached, so a cached profile is never refreshed
        // here.
        return profileState.value?.let {
            Success(it)
        } ?: refreshProfile()
    }

    /**
     * Brings the user's country and city fields in line with the selected settings:
     * stores the missing ones and removes all other fields.
     * @return Success(false) if the selected city or country is not found.
     */
    override suspend fun syncLocationFields(): ApiResult<Boolean>? {
        if (!connectivity.isConnected()) return noConnection()
        val deleteUserFields = mutableListOf<ConfigField>()
        val storeUserFieldIds = mutableListOf<Long>()
        val fieldsRes = fetchFieldList() ?: return null
        if (fieldsRes is ApiResult.Error) return fieldsRes
        val currentUserFields = (fieldsRes as Success).data
        // Only the first match of each lookup is used. A null lookup ends the call with null, and
        // an empty one ends it with Success(false) before any field is changed.
        val currentCity = (repoCountries.searchCities(settings.cityName) ?: return null).firstOrNull() ?: return Success(false)
        val currentCountry = (repoCountries.getCountriesForIso(settings.countryIso) ?: return null).firstOrNull() ?: return Success(false)
        // If the user already holds exactly this pair, no request is sent.
        if (hasCountryAndCity(
                currentUserFields,
                currentCountry,
                currentCity
            )
        ) return Success(true)
        // Only IDs the user lacks are stored, so a call never adds a field twice.
        if (!currentUserFields.any { it.id == currentCity.id })
            storeUserFieldIds.add(currentCity.id)
        if (!currentUserFields.any { it.id == currentCountry.id })
            storeUserFieldIds.add(currentCountry.id)
        // Every other field is queued for deletion, whatever its key, not only the location
        // fields.
        currentUserFields.forEach {
            if (it.id != currentCity.id && it.id != currentCountry.id)
                deleteUserFields.add(it)
        }
        // Deletion runs before storing. If deletion fails, its error is returned and nothing is
        // stored.
        if (deleteUserFields.isNotEmpty()) {
            val updateRes = deleteFields(deleteUserFields) ?: return null
            if (updateRes is ApiResult.Error) return updateRes
        }
        // No store request is sent when both IDs were already present.
        if (storeUserFieldIds.isEmpty()) return Success(true)
        val storeRes = addFields(storeUserFieldIds) ?: return null
        // A failed store is reported only when config.offlineAllowed is set. Otherwise the result
        // is still Success(true).
        return if (storeRes is ApiResult.Error && config.offlineAllowed) storeRes
        else Success(true)
    }

    override suspend fun deleteFields(fields: List<ConfigField>): ApiResult<Any>? {
        if (!connectivity.isConnected()) return noConnection()
        try {
            val result = apiService.deleteUserFields(
                "${config.baseUrl}/api/v2/user/fields/delete",
                "Bearer ${credsRepo.region}",
                FieldsRequest(fields.map { FieldRequestItem(it.id.toString()) })
            )
            return if (result.isSuccessful) Success(Any())
            else  fromResponse(result)
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return fromException(e)
        }
    }

    /**
     * Retrieves the current user profile.
     * @return The cached or fetched UserProfile, or null if retrieval failed.
     */
    override suspend fun getCurrentProfile(): UserProfile? {
        val res = fetchProfile()
        // Errors and cancellation both become null here.
        return if (res is Success)
            res.data
        else null
    }

    /**
     * Returns a flow that emits the current user profile.
     * Emits null if the profile is not loaded.
     */
    override val profileFlow: Flow<UserProfile?> get() = getProfileState()

    /**
     * Saves the updated user profile via the API.
     * @param profile The UserProfile object containing updated fields.
     * @return ApiResult containing the saved profile or error information.
     */
    override suspend fun saveProfile(profile: UserProfile): ApiResult<UserProfile>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            val result = apiService.updateUser(
                "${config.baseUrl}/api/v2/user/edit",
                "Bearer ${credsRepo.region}",
                UserProfileExDto.fromProfile(profile)
            )
            if (!result.isSuccessful) {
                fromResponse(result)
            } else {
                // The photo and cache are written only after the server accepts the edit. The
                // cache holds profile.toState(), while the caller gets the profile it passed in.
                repoBinary.saveBitmap(profile.photo)
                profileState.value = profile.toState()
                Success(profile)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    override suspend fun fetchFieldList(): ApiResult<List<ConfigField>>? {
        if (!connectivity.isConnected()) return noConnection()
        return try {
            val result =
                apiService.getUserFields("${config.baseUrl}/api/v2/user/fields", "Bearer ${credsRepo.region}")
            if (result.isSuccessful) {
                val fields = result.body()?.fields ?: return unparsed()
                Success(fields.mapNotNull { it.toDomain() })
            } else fromResponse(result)
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            fromException(e)
        }
    }

    /** True if the user has exactly the country and city fields and they match the given ones. */
    fun hasCountryAndCity(
        fields: List<ConfigField>,
        country: CountryAndCity,
        city: CountryAndCity
    ): Boolean {
        val locationFields =
            fields.filter { it.key in listOf("country", "city") }
        // The user must have exactly two fields keyed "country" or "city". For example, country 5
        // with city 9 matches ids 5 and 9, but a second city field makes three and fails.
        if (locationFields.size != 2 || locationFields.isEmpty()) return false
        return locationFields.any { it.id == country.id } && locationFields.any { it.id == city.id }
    }

    /**
     * Exposes the profile holder flow.
     */
    fun getProfileState(): StateFlow<UserProfile?> = profileState
}
