/*
 * Sets up Hilt providers for passenger data: a Retrofit PassengerApi built from the bearer
 * Retrofit holder, and a PassengerRepository backed by PassengerRepoImpl. The repository gets that
 * API plus network state, config, preferences, the profile repository, the train person DAO,
 * dispatchers and a FileCache. Every endpoint takes its full URL through @Url and the
 * Authorization value as an argument, so callers supply both on each request. Neither provider
 * carries a scope annotation, so Dagger builds a new instance for each injection.
 */
package app.intercity.data

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.bitmap.PagedResponse
import app.di3.BearerRetrofitHolder
import app.intercity.order.PassengerRepository
import app.profile.ProfileRepository
import com.garratro.billet.clientv2.data.db.TrainDatabase
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent

/**
 * Installed in both the view-model and the fragment component, so the two provider methods below
 * can take their inputs as parameters.
 */
@Module
@InstallIn(ViewModelComponent::class, FragmentComponent::class)
object PassengerModule {

    @Provides
    fun providePassengerApi(
        retrofitBearer: BearerRetrofitHolder,
    ): PassengerApi {
        // Retrofit builds the implementation from the interface annotations and uses the holder's
        // configured Retrofit setup. A relative @Url is resolved against that instance's base URL.
        return retrofitBearer.retrofit.create(PassengerApi::class.java)
    }

    @Provides
    fun providePassengerRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: PassengerApi,
        credsRepo: PreferenceStore,
        repoProfile: ProfileRepository,
        trainDb: TrainDatabase,
        dispatchers: CoroutineDispatchers,
        logger: FileCache,
    ): PassengerRepository {
        // Arguments are positional, so their order must match the PassengerRepoImpl
        // constructor. Only the train person DAO is handed over, not the whole TrainDatabase.
        return PassengerRepoImpl(
            connectivity,
            config,
            apiService,
            credsRepo,
            repoProfile,
            trainDb.trainPersonDao(),
            dispatchers,
            logger,
        )
    }

    interface PassengerApi {
        /**
         * The defaults apply on the Kotlin side and are always sent. A bare call fetches page 0
         * with up to 100 people, so callers page on to see more.
         */
        @GET
        suspend fun getPassengers(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("page_size") pageSize: Int = 100,
            @Query("page") page: Int = 0,
        ): Response<PagedResponse<PersonDto>>

        /**
         * The Response wrapper lets a non-2xx status come back as a value instead of an exception,
         * so callers must check isSuccessful before reading the body.
         */
        @POST
        suspend fun updatePerson(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body person: PersonDto,
        ): Response<PersonDto>

        @POST
        suspend fun createPerson(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body newPerson: PersonDto,
        ): Response<PersonDto>

        /**
         * Void means a successful response has no body to read. Only the status code matters.
         */
        @POST
        suspend fun deletePerson(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): Response<Void>
    }
}
