/*
 * Hilt bindings for the fares data layer, available to activities, fragments and view models. The
 * Retrofit interface is built from the bearer-authenticated Retrofit instance and handed to both
 * repositories. The remote fare repository also receives the ticket repository, so a purchase can
 * store its ticket locally. None of the providers is scoped, so each injection builds a new
 * instance.
 */
package com.garratro.billet.clientv2.data.fares

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.billet.ticket.FareApi
import app.billet.ticket.TicketRepository
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.db.AppDatabase
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(
    ActivityComponent::class, FragmentComponent::class, ViewModelComponent::class
)
object FaresModule2 {

    @Provides
    fun provideFaresApi(retrofitBearer: BearerRetrofitHolder): FaresApi =
        retrofitBearer.retrofit.create(FaresApi::class.java)

    /**
     * Binds the FareApi abstraction to FaresRepoRemoteImpl; its TicketRepository argument is
     * resolved through provideFaresRepository below.
     */
    @Provides
    fun provideFaresRepoRemote(
        connectivity: NetworkState,
        config: AppConfig,
        settings: SettingsStore,
        apiService: FaresApi,
        credsRepo: PreferenceStore,
        repoSubscriptions: TicketRepository,
        logger: FileCache
    ): FareApi =
        FaresRepoRemoteImpl(
            connectivity, config,
            settings, apiService,
            credsRepo, repoSubscriptions,
            logger)


    /**
     * Backs TicketRepository with SubscriptionsRepoImpl, given the subscription DAO taken from the
     * app database.
     */
    @Provides
    fun provideFaresRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: FaresApi,
        credsRepo: PreferenceStore,
        appDb: AppDatabase,
        dispatchers: CoroutineDispatchers,
        logger: FileCache
    ): TicketRepository = SubscriptionsRepoImpl(connectivity, config,
        apiService, credsRepo, appDb.subscriptionDao(), dispatchers, logger)



    interface FaresApi{

        /**
         * Покупка тарифа с использованием аккаунта текущего пользователя
         *
         * */
        @POST
        suspend fun postTicket(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: PurchasedSubscriptionBody,
        ): Response<SubscriptionDto>


        /**
         * Получить список подписок постранично
         *
         * */
        @GET
        suspend fun getSubscriptions(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("cityId") cityIds: List<Long>?,
            @Query("page") page: Int = 0,
            @Query("page_size") size: Int = 100,
        ): Response<List<SubscriptionDto>>


        // Retrofit leaves out any of the three query parameters passed as null, so a null cityId
        // requests fares without a city filter.
        @GET
        suspend fun getFareList(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("terminalId") terminalId: String?,
            @Query("code") transportCode: String?,
            @Query("cityId") cityId: Long?,
        ): Response<List<FareDto>>

    }
}
