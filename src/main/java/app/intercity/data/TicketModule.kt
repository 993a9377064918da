/*
 * Supplies ticket dependencies to Hilt's ViewModel and Fragment components. It builds a Retrofit
 * TicketsApi from the bearer Retrofit holder, plus a TicketApi repository made from it together
 * with settings, preferences, the image store, the file cache and the train database's DAO. Every
 * TicketsApi method takes its full address and Authorization value from the caller. Each returns a
 * Retrofit Response, so HTTP errors arrive as unsuccessful responses rather than as exceptions.
 */
package app.intercity.data

import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.bitmap.PagedResponse
import app.di3.BearerRetrofitHolder
import app.images.ImageStore
import app.intercity.order.TicketApi
import com.garratro.billet.clientv2.data.db.TrainDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(
    dagger.hilt.android.components.ViewModelComponent::class,
    dagger.hilt.android.components.FragmentComponent::class,
)
object TicketModule {

    /**
     * Named arguments keep this wiring independent of the constructor's parameter order.
     * apiService comes from provideTicketsApi below.
     */
    @Provides
    fun provideTicketRepository_(
        connectivity: NetworkState,
        config: AppConfig,
        settings: SettingsStore,
         apiService: TicketsApi,
        trainDb: TrainDatabase,
        credsRepo: PreferenceStore,
        repoBinary: ImageStore,
        logger: FileCache,

        ): TicketApi  {
        // Of the whole database, the repository receives only ticketDao.
        return TrainTicketsRepoRemoteImpl(
            connectivity = connectivity,
            config = config,
            settings = settings,
            apiService  = apiService,
            dao  = trainDb.ticketDao(),
            credsRepo = credsRepo,
            repoBinary = repoBinary,
            logger = logger
        )
    }

    @Provides
    fun provideTicketsApi(retrofitBearer: BearerRetrofitHolder): TicketsApi {
        return retrofitBearer.retrofit.create(TicketsApi::class.java)
    }

    interface TicketsApi {


        /**
         * Returns the raw body for the prefix query, so the caller has to parse it.
         */
        @GET("")
        suspend fun getProject(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("prefix") project: String
        ): Response<ResponseBody>


        @POST("")
        suspend fun lockTickets(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: TicketPurchaseRequest
        ): Response<app.intercity.data.ResponseStart3DsPurchase>





        /**
         * The TicketList travels in the POST body, and the reply is a list of LockedTicketDto.
         */
        @POST("")
        suspend fun getLockedTickets(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body requestLockTickets: TicketList
        ): Response<List<LockedTicketDto>>

        @POST("")
        suspend fun createBooking(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: ReturnTicketRequest
        ): Response<ResponseReturnTicketDto>


         /**
          * Retrofit writes each list element as a repeated query key and leaves out null
          * arguments. So a null type, sortDir, sortBy or passengerId list drops that filter from
          * the request, while page_size and page are always sent.
          */
         @GET("")
         suspend fun searchTickets(
             @Url url: String,
             @Header("Authorization") authorization: String,
             @Query("type") type: List<Int>?,
             @Query("sortDir") sortDir: String?,
             @Query("sortBy") sortBy: String?,
             @Query("page_size") pageSize: Int,
             @Query("page") page: Int,
             @Query("passengerId") passengerIds: List<Long>?
         ): Response<PagedResponse<TrainTicketDto>>

        /**
         * Returns matching tickets as TrainTicketDto, the same item type as searchTickets but
         * without a PagedResponse wrapper.
         */
        @POST("")
        suspend fun getPurchasesByTag(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body requestPurchaseByTag: TicketLockRequest
        ): Response<List<TrainTicketDto>>

        @POST("")
        suspend fun purchaseTickets(

            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: RequestConfirm3DsPayment
        ): Response<Confirm3DsPaymentResponse>

        /**
         * Posts a TicketPlanBuilder and returns the same LockedTicketDto list type as
         * getLockedTickets.
         */
        @POST("")
        suspend fun releaseTickets(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body requestLockTickets: TicketPlanBuilder
        ): Response<List<LockedTicketDto>>
    }
}
