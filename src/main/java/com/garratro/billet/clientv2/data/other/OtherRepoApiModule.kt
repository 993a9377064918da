/*
 * Supplies, through Hilt, the withdrawal gateway and the Retrofit interface it calls, for fragment
 * and view-model scopes. The interface is created from the bearer Retrofit instance. It is then
 * handed, with the connectivity, config, preference and logging dependencies, to
 * OtherRepoRemoteImpl, which is returned as WithdrawalGateway. Neither provider is scoped, so each
 * injection builds a fresh gateway with its own pending-withdrawal state.
 */
package com.garratro.billet.clientv2.data.other

import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import payment.withdraw.ResponseWithdrawRegister
import payment.withdraw.WithdrawalGateway
import retrofit2.Response

@Module
@InstallIn(dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class)
object OtherRepoApiModule {

    @Provides
    fun provideApiService(
        retrofitBearer: BearerRetrofitHolder
    ): OtherApiService {
        // Retrofit builds a proxy of the interface below; because every method takes a full @Url,
        // the holder's base URL is not what decides the endpoint.
        return retrofitBearer.retrofit.create(OtherApiService::class.java)
    }

    @Provides
    fun provideOtherRepo(
        connectivity: NetworkState,
        config: AppConfig,
        apiService: OtherApiService,
        credsRepo: PreferenceStore,
        logger: FileCache
    ): WithdrawalGateway {
        return OtherRepoRemoteImpl(connectivity, config, apiService, credsRepo, logger)
    }

    /**
     * Every method takes the full endpoint URL and the Authorization header on each call, so
     * callers must build both. Each posts a JSON body and returns the raw Response so that the
     * HTTP status stays visible.
     */
    interface OtherApiService {
        @retrofit2.http.POST
        suspend fun withdrawRegister(
            @retrofit2.http.Url url: String,
            @retrofit2.http.Header("Authorization") authorization: String,
            @retrofit2.http.Body request: TransferRequest
        ): Response<ResponseWithdrawRegister>

        @retrofit2.http.POST
        suspend fun withdrawComplete(
            @retrofit2.http.Url url: String,
            @retrofit2.http.Header("Authorization") authorization: String,
            @retrofit2.http.Body request: WithdrawCompleteRequest
        ): Response<ResponseWithdrawComplete>

        /**
         * The reply body here is read as ErrorResponse, whose own fields tell success from
         * failure.
         */
        @retrofit2.http.POST
        suspend fun withdrawYemen(
            @retrofit2.http.Url url: String,
            @retrofit2.http.Header("Authorization") authorization: String,
            @retrofit2.http.Body request: RequestWithdrawYemen
        ): Response<ErrorResponse>

        @retrofit2.http.POST
        suspend fun withdrawAtmRegister(
            @retrofit2.http.Url url: String,
            @retrofit2.http.Header("Authorization") authorization: String,
            @retrofit2.http.Body request: RequestWithdrawAtmRegister
        ): Response<ResponseWithdrawAtmRegister>

        @retrofit2.http.POST
        suspend fun topupYemenAccount(
            @retrofit2.http.Url url: String,
            @retrofit2.http.Header("Authorization") authorization: String,
            @retrofit2.http.Body request: RequestTopupYemenAccount
        ): Response<Unit>
    }
}
