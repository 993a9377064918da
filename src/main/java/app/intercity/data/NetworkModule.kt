/*
 * Hilt module, installed for ViewModel and Fragment components, that supplies the train class
 * network service and the DirectionApi repository. provideApiService builds RemoteFetchService
 * from the Retrofit instance in BearerRetrofitHolder. provideRepository hands that service to
 * TrainNumberClassRepoImpl, together with connectivity, config, stored credentials, dispatchers,
 * the logger and the train class DAO.
 */
package app.intercity.data

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.intercity.order.DirectionApi
import com.garratro.billet.clientv2.data.db.TrainDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

@Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.FragmentComponent::class)
object NetworkModule {

    interface RemoteFetchService {
        @GET
        suspend fun fetchTrains(@Url url: String, @Header("Authorization") authHeader: String): Response<List<TrainNumberClassDto>>
    }

    /**
     * Without a scope annotation, Dagger calls this provider again for each injection.
     */
    @Provides
    fun provideApiService(
        retrofitBearer: BearerRetrofitHolder
    ): RemoteFetchService {
        return retrofitBearer.retrofit.create(
            RemoteFetchService::class.java
        )
    }

    @Provides
    fun provideRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: RemoteFetchService,
        credsRepo: PreferenceStore,
        trainDb: TrainDatabase,
        dispatchers: CoroutineDispatchers,
        logger: FileCache
    ): DirectionApi {
        // Of the train database, only trainNumberClassDao is passed on.
        return TrainNumberClassRepoImpl(
            connectivity,
            config,
            apiService,
            credsRepo,
            trainDb.trainNumberClassDao(),
            dispatchers,
            logger
        )
    }
}
