/*
 * Supplies Hilt bindings for station loading to ViewModel and Fragment components. StationsApi is
 * created from the Retrofit held by BearerRetrofitHolder, then passed with the other dependencies
 * and the station DAO into StationRepoImpl, exposed as TrainStationRepository.
 */
package app.intercity.data

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import app.intercity.order.TrainStationRepository
import com.garratro.billet.clientv2.data.db.TrainDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent as c_2
import dagger.hilt.android.components.ViewModelComponent as f_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(f_2::class, c_2::class)
object TrainApiModule {

    /**
     * No scope annotation, so each injection creates a new API proxy.
     */
    @Provides
    fun provideStationsApi(retrofitBearer: BearerRetrofitHolder): StationsApi =
        retrofitBearer.retrofit.create(StationsApi::class.java)

    /**
     * Arguments are positional, so their order must follow StationRepoImpl's constructor; only
     * stationDao() is taken from the database.
     */
    @Provides
    fun provideStationRepository(
        connectivity: NetworkState,
        config: AppConfig,
        settings: SettingsStore,
        apiService: StationsApi,
        credsRepo: PreferenceStore,
        trainDb: TrainDatabase,
        dispatchers: CoroutineDispatchers,
        logger: FileCache
    ): TrainStationRepository = StationRepoImpl(
        connectivity,
        config,
        settings,
        apiService,
        credsRepo,
        trainDb.stationDao(),
        dispatchers,
        logger

    )

    interface StationsApi {
        // The caller supplies the full endpoint through @Url. Retrofit drops usedInTrips from the
        // query when it is null, and type is sent as 0 unless given.
        @GET
        suspend fun getStations(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("type") type: Int = 0,
            @Query("project") project: String,
            @Query("usedInTrips") usedInTrips: Boolean? = null,
        ): Response<List<StationDto>>
    }
}
