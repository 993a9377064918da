/*
 * Wires the payment network layer into Hilt. The Retrofit held by BearerRetrofitHolder creates the
 * nested service interface, which is then passed with connectivity, config, credential, account
 * and logging collaborators into TopupRepoRemoteImpl. That object is returned as the app.payment3
 * PaymentApi type. Both bindings carry no scope annotation, so each injection site in a fragment,
 * view-model or activity component gets a fresh instance. Every endpoint is a suspend POST whose
 * full URL and Authorization header value are supplied per call.
 */
package app.topup

import account.AccountRepository
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.payment3.PaymentApi as TopupRepo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.ActivityComponent::class)
object PaymentApiModule {


    /**
     * Retrofit builds a proxy from the annotations on the interface below, and does so on each
     * unscoped injection.
     */
    @Provides
    fun providePaymentApi(retrofitBearer: BearerRetrofitHolder): PaymentApi {
        return retrofitBearer.retrofit.create(PaymentApi::class.java)
    }

    /**
     * apiService is the proxy from providePaymentApi, so that provider must stay installed in the
     * same components as this one.
     */
    @Provides
    fun providePaymentRepository(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: PaymentApi,
        credsRepo: PreferenceStore,
        repoAccounts: AccountRepository,
        logger: FileCache

    ): TopupRepo = TopupRepoRemoteImpl(
        connectivity = connectivity,
        config = config,
        apiService = apiService,
        credsRepo = credsRepo,
        repoAccount = repoAccounts,
        logger = logger,
    )

    /**
     * Stops Kotlin generic parameters from becoming wildcard types in the Java signatures that
     * Retrofit inspects.
     */
    @JvmSuppressWildcards
    interface PaymentApi {
        // @Url replaces the base URL for each call. Returning Response means non-2xx replies
        // arrive as values to check rather than as thrown errors.
        @POST
        suspend fun submitTopup(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: Topup2StartRequest
        ): Response<Topup2StartResponse>

        @POST
        suspend fun submitPayment(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: Topup2ConfirmRequest
        ): Response<Topup2ConfirmResponse>

        // The raw ResponseBody is not parsed, so the caller must read and close it.
        @POST
        suspend fun downloadReceipt(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: Topup5Request
        ): Response<ResponseBody>

        @POST
        suspend fun submitCard(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: ThreeDsTopupRequest
        ): Response<Topup9Response>

        @POST
        suspend fun submitTopupRequest(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: TopupRequest
        ): Response<Topup1Response>

        @POST
        suspend fun downloadStatement(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: TopupMasaarCompleteRequest
        ): Response<ResponseBody>

        @POST
        suspend fun submitOrder(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: Topup8Request
        ): Response<Topup8Response>

        // The order number is appended to the given URL as the ordernumber query parameter, and no
        // request body is declared.
        @POST
        suspend fun fetchOrderStatus(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("ordernumber") orderNumber: String
        ): Response<Topup3ResponseConfirm>

        // Same query-string form as fetchOrderStatus, but the reply comes back as a raw body.
        @POST
        suspend fun cancelOrder(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("ordernumber") orderNumber: String
        ): Response<ResponseBody>

        @POST
        suspend fun submitPaymentRequest(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: Topup3Request
        ): Response<Topup3Response>

        @POST
        suspend fun submitRefund(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body request: TopupMasaarStartRequest
        ): Response<TopupMasaarStartResponse>
    }
}
