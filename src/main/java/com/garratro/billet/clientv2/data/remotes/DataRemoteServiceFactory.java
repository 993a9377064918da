/*
 * Supplies a ShiftsByDateFetcher. Six t_2 handles are stored by the constructor, or by the static
 * create, in the same order. get() calls get() on each and passes the values to the static
 * provideDataService, which forwards them to ApiClientModule.INSTANCE.provideApiClient. Nothing is
 * cached in this class, so every get() call rereads the handles and asks the module again.
 */
package com.garratro.billet.clientv2.data.remotes;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.di3.BearerRetrofitHolder;
import driver.shifts.ShiftsByDateFetcher;

import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2
public final class DataRemoteServiceFactory implements l00.h_2<ShiftsByDateFetcher> {
    public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

    public final t_2<NetworkState> connectivityProvider;

    public final t_2<AppConfig> configProvider;

    public final t_2<PreferenceStore> credsRepoProvider;

    /**
     * The fifth argument. With SettingsStore in place of ImageProcessor, this dependency list
     * matches QrServiceFactory's.
     */
    public final t_2<SettingsStore> settingsProvider;

    public final t_2<FileCache> loggerProvider;

    public DataRemoteServiceFactory(
            t_2<BearerRetrofitHolder> retrofitBearerProvider,
            t_2<NetworkState> connectivityProvider,
            t_2<AppConfig> configProvider,
            t_2<PreferenceStore> credsRepoProvider,
            t_2<SettingsStore> settingsProvider,
            t_2<FileCache> loggerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ShiftsByDateFetcher get() {
        // Arguments follow provideDataService's parameter order: retrofitBearer, connectivity,
        // config, credsRepo, settings, logger; they are fetched left to right.
        return provideDataService(
                retrofitBearerProvider.get(),
                connectivityProvider.get(),
                configProvider.get(),
                credsRepoProvider.get(),
                settingsProvider.get(),
                loggerProvider.get());
    }

    public static DataRemoteServiceFactory create(
            t_2<BearerRetrofitHolder> retrofitBearerProvider,
            t_2<NetworkState> connectivityProvider,
            t_2<AppConfig> configProvider,
            t_2<PreferenceStore> credsRepoProvider,
            t_2<SettingsStore> settingsProvider,
            t_2<FileCache> loggerProvider) {
        return new DataRemoteServiceFactory(
                retrofitBearerProvider,
                connectivityProvider,
                configProvider,
                credsRepoProvider,
                settingsProvider,
                loggerProvider);
    }

    public static ShiftsByDateFetcher provideDataService(
            BearerRetrofitHolder retrofitBearer,
            NetworkState connectivity,
            AppConfig config,
            PreferenceStore credsRepo,
            SettingsStore settings,
            FileCache logger) {
        // The result is returned unchecked. The static form lets callers that already hold the six
        // values skip the factory instance.
        return ApiClientModule.INSTANCE.provideApiClient(
                retrofitBearer, connectivity, config, credsRepo, settings, logger);
    }
}
