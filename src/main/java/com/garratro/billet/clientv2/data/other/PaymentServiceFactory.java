/*
 * Builds a WithdrawalGateway from five dependencies. The constructor, or the static create, stores
 * five t_2 handles in the same order. get() calls get() on each and hands the values to the static
 * providePaymentService, which delegates to OtherRepoApiModule.instance.provideOtherRepo. The
 * gateway depends on an OtherApiService, the same type that ApiServiceFactory yields. No result is
 * cached in this class, so each get() call rereads all five handles and asks the module again.
 */
package com.garratro.billet.clientv2.data.other;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import payment.withdraw.WithdrawalGateway;

import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2
public final class PaymentServiceFactory implements l00.h_2<WithdrawalGateway> {
    public final t_2<NetworkState> connectivityProvider;

    public final t_2<AppConfig> configProvider;

    public final t_2<OtherRepoApiModule.OtherApiService> apiServiceProvider;

    public final t_2<PreferenceStore> credsRepoProvider;

    public final t_2<FileCache> loggerProvider;

    public PaymentServiceFactory(
            t_2<NetworkState> connectivityProvider,
            t_2<AppConfig> configProvider,
            t_2<OtherRepoApiModule.OtherApiService> apiServiceProvider,
            t_2<PreferenceStore> credsRepoProvider,
            t_2<FileCache> loggerProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public WithdrawalGateway get() {
        // Arguments follow providePaymentService's parameter order: connectivity, config,
        // apiService, credsRepo, logger; they are fetched left to right.
        return providePaymentService(
                connectivityProvider.get(),
                configProvider.get(),
                apiServiceProvider.get(),
                credsRepoProvider.get(),
                loggerProvider.get());
    }

    public static PaymentServiceFactory create(
            t_2<NetworkState> connectivityProvider,
            t_2<AppConfig> configProvider,
            t_2<OtherRepoApiModule.OtherApiService> apiServiceProvider,
            t_2<PreferenceStore> credsRepoProvider,
            t_2<FileCache> loggerProvider) {
        return new PaymentServiceFactory(
                connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, loggerProvider);
    }

    public static WithdrawalGateway providePaymentService(
            NetworkState connectivity,
            AppConfig config,
            OtherRepoApiModule.OtherApiService apiService,
            PreferenceStore credsRepo,
            FileCache logger) {
        // The module's result is returned as is; unlike ApiServiceFactory, nothing passes it
        // through s_2.f first.
        return OtherRepoApiModule.instance.provideOtherRepo(connectivity, config, apiService, credsRepo, logger);
    }
}
