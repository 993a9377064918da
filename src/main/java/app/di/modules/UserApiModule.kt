/*
 * Creates the profile API from the bearer Retrofit and builds the single profile repository over
 * it and the local stores. Every endpoint takes a full URL and an Authorization header from the
 * caller, since @Url replaces Retrofit's base URL.
 */
package app.di.modules

import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.CountryRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import app.images.ImageStore
import app.profile.ProfileRepository
import com.garratro.billet.clientv2.data.config.ConfigFieldDto
import com.google.gson.annotations.SerializedName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The user (profile) API and the profile repository over it. One repository for the app, so the
 * cached profile is shared.
 */
@Module
@InstallIn(SingletonComponent::class)
object UserApiModule {

    /**
     * Retrofit generates the UserApi implementation at runtime; the Singleton scope means that
     * happens once.
     */
    @Provides
    @Singleton
    fun provideUserApi(retrofitBearer: BearerRetrofitHolder): UserApi = retrofitBearer.retrofit.create(UserApi::class.java)

    /**
     * UserRepoImpl takes its arguments in its own order, with config after the image store, so a
     * change here must follow its constructor.
     */
    @Provides
    @Singleton
    fun provideProfileRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: UserApi,
        repoBinary: ImageStore,
        credsRepo: PreferenceStore,
        settings: SettingsStore,
        logger: FileCache,
        repoCountries: CountryRepository
    ): ProfileRepository = UserRepoImpl(connectivity, apiService, repoBinary, config, credsRepo, settings, logger, repoCountries)

    /**
     * Each call returns the raw Response, so an HTTP error status arrives as an unsuccessful
     * response for the caller to check; network failures still throw from the suspend call.
     */
    interface UserApi {
        @GET
        suspend fun fetchUser(@Url url: String, @Header("Authorization") auth: String): Response<UserProfileExDto>

        @POST
        suspend fun updateUser(@Url url: String, @Header("Authorization") auth: String, @Body body: UserProfileExDto): Response<Unit>

        @GET
        suspend fun getUserFields(@Url url: String, @Header("Authorization") auth: String): Response<FieldsResponse>

        // Adding and removing fields send the same FieldsRequest body; only the URL tells them
        // apart.
        @POST
        suspend fun addUserFields(@Url url: String, @Header("Authorization") auth: String, @Body body: FieldsRequest): Response<Unit>

        @POST
        suspend fun deleteUserFields(@Url url: String, @Header("Authorization") auth: String, @Body body: FieldsRequest): Response<Unit>

        @POST
        suspend fun saveToken(@Url url: String, @Header("Authorization") auth: String, @Body body: TokenRequest): Response<Unit>
    }

    /** The push token of this device, with the cities it wants news of. */
    data class TokenRequest(
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("token") val token: String,
        @SerializedName("type") val type: Int,
        @SerializedName("cities") val cities: List<CityItem>
    ) {
        /**
         * Each city is wrapped in an object, so cities 3 and 5 serialize as [{"id":3},{"id":5}].
         */
        data class CityItem(@SerializedName("id") val id: Long)
    }
}

/** Field ids to add to or remove from the user. */
data class FieldsRequest(@SerializedName("fields") val fields: List<FieldRequestItem>)

/**
 * Ids are sent as strings, so ids a and b become {"fields":[{"id":"a"},{"id":"b"}]}.
 */
data class FieldRequestItem(@SerializedName("id") val id: String)

/** The user's fields (country, city ...). */
data class FieldsResponse(@SerializedName("fields") val fields: List<ConfigFieldDto>?)
