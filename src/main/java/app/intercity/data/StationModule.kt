/*
 * Sets up Hilt providers for station data in the same way as the passenger module. A Retrofit
 * StationApi is built from the bearer holder, and CoachDirectoryRepoRemoteImpl is exposed as a
 * SyncStatusChecker. The import aliases refer to Hilt's Module, InstallIn, ViewModelComponent and
 * FragmentComponent.
 */
package app.intercity.data

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.intercity.order.SyncStatusChecker
import com.garratro.billet.clientv2.data.db.TrainDatabase
import retrofit2.Response as ApiResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import dagger.Module as DiModule
import dagger.Provides
import dagger.hilt.InstallIn as Includes
import dagger.hilt.android.components.FragmentComponent as NetworkModule2
import dagger.hilt.android.components.ViewModelComponent as SettingsModule

@DiModule
@Includes(SettingsModule::class, NetworkModule2::class)
object StationModule {

    @Provides
    fun provideStationApi(
        retrofitBearer: BearerRetrofitHolder,
    ): StationApi {
        return retrofitBearer.retrofit.create(StationApi::class.java)
    }

    @Provides
    fun provideStationRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: StationApi,
        credsRepo: PreferenceStore,
        trainDb: TrainDatabase,
        dispatchers: CoroutineDispatchers,
        logger: FileCache,
    ): SyncStatusChecker {
        // Arguments are positional, so their order must match the implementation's constructor. No
        // ProfileRepository is passed here, and the coach seat DAO is handed over rather than the
        // database.
        return CoachDirectoryRepoRemoteImpl(
            connectivity,
            config,
            apiService,
            credsRepo,
            trainDb.coachSeatDao(),
            dispatchers,
            logger,
        )
    }

    interface StationApi {
        /**
         * The whole station list comes back in one response, with no paging parameters.
         */
        @GET
        suspend fun getStations(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): ApiResponse<List<StationDto>>
    }
}
