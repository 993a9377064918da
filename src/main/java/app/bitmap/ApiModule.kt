/*
 * Builds the HTTP layer for Hilt. Two Retrofit interfaces are created, one from the basic holder's
 * Retrofit and one from the bearer holder's, and both are passed into RemoteUtilsImpl, which is
 * exposed as SupportApi. A separate binding exposes ObjectIdRepoImpl, built on the database's
 * objectIdDao, as JobsRepository. Every endpoint takes its URL from the caller on each call, and
 * the nested data classes are the Gson request and response bodies. No binding is scoped, so each
 * injection point gets a new instance.
 */
package app.bitmap

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.JobsRepository
import app.api.NetworkState
import app.api.SupportApi
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.Region
import app.di3.BasicRetrofitHolder
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(
    ActivityComponent::class,
    FragmentComponent::class,
    ViewModelComponent::class
)
object ApiModule {

    @Provides
    fun provideBasicApi(retrofitBasic: BasicRetrofitHolder): DynamicUrlApi {
        // The proxy uses the base URL, converters and client of the basic holder's Retrofit, and
        // each call's @Url is resolved against that base.
        return retrofitBasic.retrofit.create(DynamicUrlApi::class.java)
    }

    @Provides
    fun provideCacheRepository(
        appDb: AppDatabase,
        logger: FileCache
    ): JobsRepository {
        // Only the object-id DAO is taken from the database.
        return ObjectIdRepoImpl(appDb.objectIdDao(), logger)
    }

    @Provides
    fun provideAuthRepository(
        apiServiceBearer: UserApi,
        apiServiceBasic: DynamicUrlApi,
        connectivity: NetworkState,
        config: AppConfig,
        credsRepo: PreferenceStore,
        dispatchers: CoroutineDispatchers,
        logger: FileCache
    ): SupportApi {
        // Both API interfaces are needed, so Dagger first resolves provideBearerApi and
        // provideBasicApi. Named arguments keep the same-typed parameters from being swapped.
        return RemoteUtilsImpl(
            apiServiceBearer = apiServiceBearer,
            apiServiceBasic = apiServiceBasic,
            connectivity = connectivity,
            config = config,
            credsRepo = credsRepo,
            dispatchers = dispatchers,
            logger = logger
        )
    }

    @Provides
    fun provideBearerApi(retrofitBearer: BearerRetrofitHolder): UserApi {
        return retrofitBearer.retrofit.create(UserApi::class.java)
    }

    /**
     * The caller supplies the whole header set on each call, and the raw body is returned without
     * conversion.
     */
    interface DynamicUrlApi {
        @GET
        suspend fun fetch(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
        ): Response<ResponseBody>
    }

    interface UserApi {
        /**
         * The Authorization value is sent as the caller gives it, and nothing is added to it here.
         */
        @POST
        suspend fun verifyCode(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("code") code: String
        ): Response<ResponseBody>

        @POST
        suspend fun fetchUser(
            @Url url: String,
            @Header("Authorization") auth: String
        ): Response<ResponseBody>

        @POST
        suspend fun changePassword(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body request: RequestChangeOldPassword
        ): Response<ChangePasswordResponse>

        @Multipart
        @POST
        suspend fun submitForm(
            @Url url: String,
            @Header("Authorization") auth: String,
            @PartMap(encoding = "text/plain") content: Map<String, @JvmSuppressWildcards RequestBody>
        ): Response<ResponseBody>

        @POST
        suspend fun editCode(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body request: RequestEditCodeDto
        ): Response<Any?>

        @GET
        suspend fun getCodeByType(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("notificationType") notificationType: String?
        ): Response<ResponseBody>

        @POST
        suspend fun sendSuggestion(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("project") project: String?,
            @Query("locale") locale: String?,
            @Body request: RequestUserSuggestion
        ): Response<ResponseBody>
    }

    /**
     * The fields are vars and the primary constructor checks nothing, so the both-null rule holds
     * only for instances built through Factory.create.
     */
    data class RequestEditCodeDto(
        @Expose @SerializedName("email") var email: String?,
        @Expose @SerializedName("phone") var phone: String?,
        @Expose @SerializedName("notificationType") var notificationType: String?
    ) {
        companion object Factory {
            fun create(email: String?, phone: String?, transport: Region?): RequestEditCodeDto {
                // This throws IllegalArgumentException when neither contact is given, and giving
                // both is allowed. For example, create(null, phone, null) passes and yields
                // notificationType null.
                require(!(email == null && phone == null)) { "Email and Phone cannot be both null." }
                return RequestEditCodeDto(email, phone, transport?.shortName)
            }
        }
    }

    data class ChangePasswordResponse(
        @Expose @SerializedName("status") val status: String?,
    )

    data class RequestChangeOldPassword(
        @Expose @SerializedName("oldPassword") val oldPassword: String,
        @Expose @SerializedName("password") val password: String,
        @Expose @SerializedName("project") val project: String?
    )

    data class RequestUserSuggestion(
        @Expose @SerializedName("firstName") val firstName: String,
        @Expose @SerializedName("email") val email: String,
        @Expose @SerializedName("comment") val comment: String,
        @Expose @SerializedName("project") val project: String?,
        @Expose @SerializedName("locale") val locale: String
    )
}
