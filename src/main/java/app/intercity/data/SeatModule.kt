/*
 * Supplies seat and class-price dependencies to Hilt's ViewModel and Fragment components. It
 * builds a Retrofit SeatApi from the bearer Retrofit holder, a remote ClassPriceApi that wraps
 * that API, and a ClassProfilePriceStore backed by a DAO from AppDatabase. No provider is scoped,
 * so each injection builds a new instance.
 */
package app.intercity.data

import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.intercity.order.ClassPriceApi
import app.intercity.order.ClassProfilePriceStore
import com.garratro.billet.clientv2.data.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(
    dagger.hilt.android.components.ViewModelComponent::class,
    dagger.hilt.android.components.FragmentComponent::class,
)

object SeatModule {

    @Provides
    fun provideSeatApi(retrofitBearer: BearerRetrofitHolder): SeatApi {
        return retrofitBearer.retrofit.create(SeatApi::class.java)
    }

    @Provides
    fun provideSeatRepository(
        serviceApi: SeatApi,
       connectivity: NetworkState,
        config: AppConfig,
        credsRepo: PreferenceStore,
        logger: FileCache,


        ): ClassPriceApi {
        // Arguments are passed by position, so their order must match the
        // ClassProfilePriceRemoteRepoImpl constructor. The serviceApi here is the one built by
        // provideSeatApi.
        return ClassProfilePriceRemoteRepoImpl(
            connectivity,config, serviceApi,credsRepo,logger
        )
    }

    @Provides
    fun provideStationCache(
        db: AppDatabase
    ): ClassProfilePriceStore {
        // The price store is backed by the database's classProfilePriceDao.
        return ClassProfilePriceLocalRepoImpl(
            stationDao = db.classProfilePriceDao()
        )
    }

    interface SeatApi {
        /**
         * With an empty path, the caller passes the full address in url. The token goes in the
         * Authorization header on each call, and the four ids become query parameters.
         */
        @GET("")
        suspend fun getClassProfilePrices(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("workOrderId") workOrderId: Long,
            @Query("from") fromId: Long,
            @Query("to") toId: Long,
            @Query("coachClassId") coachClassId: Long
        ): Response<Map<String, ClassProfilePriceDto>>
    }
}
