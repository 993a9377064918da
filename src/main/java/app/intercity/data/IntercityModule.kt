/*
 * Hilt wiring for trip search, installed in the view-model and fragment components. The Retrofit
 * interface is built from the instance held by BearerRetrofitHolder. That API is then handed to
 * TripSearchRemote, which is exposed as the TripSearchRepository, along with connectivity, config,
 * stored credentials, settings, the coach-seat DAO, dispatchers and file logging. The providers
 * carry no scope annotation, so each injection creates new instances.
 */
package app.intercity.data

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.intercity.order.TripSearchRepository
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.db.TrainDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.FragmentComponent::class)
object IntercityModule {
    interface TripSearchApi {
        /**
         * The full endpoint URL is passed on each call, which overrides the Retrofit base URL.
         * Each non-null list sends one repeated query key per element, and a null optional value
         * leaves its key out.
         */
        @GET
        suspend fun searchTrips(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("project") project: String,
            @Query("skip_places_information") skipPlacesInfo: Boolean,
            @Query("from") from: String,
            @Query("to") to: String,
            @Query("departureDate") date: String,
            @Query("transfers") transfers: Boolean,
            @Query("with_reservations") withReservation: Boolean,
            @Query("without_reservations") withoutReservation: Boolean,
            @Query("trainNumber") trainNumbers: List<String>?,
            @Query("coachClassId") coachClassIds: List<String>?,
            @Query("searchMode") searchMode: String,
            @Query("servicePointType") servicePointType: String?
        ): Response<List<TrainResultDto>>
    }

    @Provides
    fun provideTripSearchApi(retrofitBearer: BearerRetrofitHolder): TripSearchApi {
        return retrofitBearer.retrofit.create(TripSearchApi::class.java)
    }

    @Provides
    fun provideIntercityRepository(
        retrofitBearer: TripSearchApi,
        connectivity: NetworkState,
        config: AppConfig,
        credsRepo: PreferenceStore,
        localSettings: SettingsStore,
        trainDb: TrainDatabase,
        dispatchers: CoroutineDispatchers,
        logger: FileCache
    ): TripSearchRepository {
        // The constructor names differ from the parameters here: connectivity goes in as
        // dispatcher, and only the coach-seat DAO of the database is passed.
        return TripSearchRemote(
            dispatcher = connectivity,
            appConfig = config,
            tripSearchApi = retrofitBearer,
            credentialsStore = credsRepo,
            settingsStore = localSettings,
            trainDao = trainDb.coachSeatDao(),
            dispatchers = dispatchers,
            fileCache = logger
        )
    }
}
