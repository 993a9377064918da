/*
 * Supplies a ShiftApi. Six t_2 handles are stored by the constructor, or by the static create, in
 * the same order. get() calls get() on each and passes the values to the static
 * provideRemoteService, which forwards them to AuthClientModule.INSTANCE.provideAuthClient. No
 * instance is cached in this class, so each get() call rereads every handle and asks the module
 * again.
 */
package com.garratro.billet.clientv2.data.remotes;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.di3.BearerRetrofitHolder;
import driver.shifts.ShiftApi;

import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2
public final class RemoteServiceFactory implements l00.h_2<ShiftApi> {
    public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

    public final t_2<NetworkState> connectivityProvider;

    public final t_2<AppConfig> configProvider;

    public final t_2<PreferenceStore> credsRepoProvider;

    /**
     * The fifth argument, holding the same position as in DataRemoteServiceFactory.
     */
    public final t_2<SettingsStore> settingsProvider;

    public final t_2<FileCache> loggerProvider;

    public RemoteServiceFactory(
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
    public ShiftApi get() {
        // Arguments follow provideRemoteService's parameter order: retrofitBearer, connectivity,
        // config, credsRepo, settings, logger; they are fetched left to right.
        return provideRemoteService(
                retrofitBearerProvider.get(),
                connectivityProvider.get(),
                configProvider.get(),
                credsRepoProvider.get(),
                settingsProvider.get(),
                loggerProvider.get());
    }

    public static RemoteServiceFactory create(
            t_2<BearerRetrofitHolder> retrofitBearerProvider,
            t_2<NetworkState> connectivityProvider,
            t_2<AppConfig> configProvider,
            t_2<PreferenceStore> credsRepoProvider,
            t_2<SettingsStore> settingsProvider,
            t_2<FileCache> loggerProvider) {
        return new RemoteServiceFactory(
                retrofitBearerProvider,
                connectivityProvider,
                configProvider,
                credsRepoProvider,
                settingsProvider,
                loggerProvider);
    }

    public static ShiftApi provideRemoteService(
            BearerRetrofitHolder retrofitBearer,
            NetworkState connectivity,
            AppConfig config,
            PreferenceStore credsRepo,
            SettingsStore settings,
            FileCache logger) {
        // Takes the same six input types as DataRemoteServiceFactory, but the ShiftApi comes from
        // AuthClientModule rather than ApiClientModule; the result is returned unchecked.
        return AuthClientModule.INSTANCE.provideAuthClient(
                retrofitBearer, connectivity, config, credsRepo, settings, logger);
    }
}
