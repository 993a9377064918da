package app.hilt;

import app.api.FileCache;
import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.location3.LocationProvider;
import app.transit2.GeocoderApi;
import app.transit2.TransitRepository;

import factories.Factory;
import factories.Generated;
import factories.Metadata;
import factories.Provider2;
import factories.ScopeMarker;

@Generated
@Metadata
@ScopeMarker
public final class DependencyFactory implements Factory<TripPlanViewModel> {
    public final Provider2<AppConfig> configProvider;

    public final Provider2<SettingsStore> repositoryProvider;

    public final Provider2<TransitRepository> mapperProvider;

    public final Provider2<LocationProvider> cacheProvider;

    public final Provider2<GeocoderApi> clientProvider;

    public final Provider2<FileCache> dispatcherProvider;

    public DependencyFactory(Provider2<AppConfig> configProvider,
            Provider2<SettingsStore> repositoryProvider,
            Provider2<TransitRepository> mapperProvider,
            Provider2<LocationProvider> cacheProvider, Provider2<GeocoderApi> clientProvider,
            Provider2<FileCache> dispatcherProvider) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.cacheProvider = cacheProvider;
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public TripPlanViewModel get() {
        return newInstance(configProvider.get(), repositoryProvider.get(), mapperProvider.get(), cacheProvider.get(), clientProvider.get(), dispatcherProvider.get());
    }

    public static DependencyFactory create(Provider2<AppConfig> configProvider,
            Provider2<SettingsStore> repositoryProvider,
            Provider2<TransitRepository> mapperProvider,
            Provider2<LocationProvider> cacheProvider, Provider2<GeocoderApi> clientProvider,
            Provider2<FileCache> dispatcherProvider) {
        return new DependencyFactory(configProvider, repositoryProvider, mapperProvider, cacheProvider, clientProvider, dispatcherProvider);
    }

    public static TripPlanViewModel newInstance(AppConfig config, SettingsStore repository,
            TransitRepository mapper, LocationProvider cache, GeocoderApi client,
            FileCache dispatcher) {
        return new TripPlanViewModel(config, repository, mapper, cache, client, dispatcher);
    }
}
