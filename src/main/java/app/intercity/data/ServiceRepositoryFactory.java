/*
 * Builds a ClassPriceApi from a SeatModule.SeatApi plus connectivity, config, preference and
 * FileCache dependencies. get resolves all five providers and passes them to
 * provideServiceRepository, which forwards them unchanged to
 * SeatModule.INSTANCE.provideSeatRepository. The SeatApi input has the type that ApiServiceFactory
 * supplies. Every get call asks the module again.
 */
package app.intercity.data;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.intercity.order.ClassPriceApi;

import inject.Factory;
import inject.GeneratedMarker;
import inject.Provider2;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@GeneratedMarker
public final class ServiceRepositoryFactory implements Factory<ClassPriceApi> {
    /**
     * Yields the SeatModule.SeatApi, the type that ApiServiceFactory produces from a
     * BearerRetrofitHolder.
     */
    public final Provider2<SeatModule.SeatApi> serviceApiProvider;
    public final Provider2<NetworkState> connectivityProvider;
    public final Provider2<AppConfig> configProvider;
    public final Provider2<PreferenceStore> credsRepoProvider;
    public final Provider2<FileCache> loggerProvider;

    public ServiceRepositoryFactory(Provider2<SeatModule.SeatApi> serviceApiProvider, Provider2<NetworkState> connectivityProvider, Provider2<AppConfig> configProvider, Provider2<PreferenceStore> credsRepoProvider, Provider2<FileCache> loggerProvider) {
        this.serviceApiProvider = serviceApiProvider;
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ServiceRepositoryFactory create(Provider2<SeatModule.SeatApi> serviceApiProvider, Provider2<NetworkState> connectivityProvider, Provider2<AppConfig> configProvider, Provider2<PreferenceStore> credsRepoProvider, Provider2<FileCache> loggerProvider) {
        return new ServiceRepositoryFactory(serviceApiProvider, connectivityProvider, configProvider, credsRepoProvider, loggerProvider);
    }

    /**
     * The arguments keep the module's order: service API first, then connectivity, config,
     * preferences and file cache. This static form needs no factory instance.
     */
    public static ClassPriceApi provideServiceRepository(SeatModule.SeatApi serviceApi, NetworkState connectivity, AppConfig config, PreferenceStore credsRepo, FileCache logger) {
        return SeatModule.INSTANCE.provideSeatRepository(serviceApi, connectivity, config, credsRepo, logger);
    }

    @Override
    public ClassPriceApi get() {
        // The providers resolve left to right, each once per get call, so the SeatApi is obtained
        // before the other four dependencies.
        return provideServiceRepository(serviceApiProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get(), loggerProvider.get());
    }
}
