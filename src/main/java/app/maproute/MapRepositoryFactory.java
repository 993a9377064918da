/*
 * Dagger factory that assembles a TransitRepository from eleven injected dependencies. It holds
 * one Provider for each dependency. Each get() resolves all of them and forwards them, in a fixed
 * order, to RouteRepoModule's provideRouteRepository. Through the static create and
 * provideMapRepository methods, generated component code can either build the factory or call the
 * module method with values it has already resolved.
 */
package app.maproute;

import app.api.CityCache;
import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;

import app.auth.AppConfig;
import app.auth.ConfigRepository;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;

import com.garratro.billet.clientv2.data.db.MapDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.transit2.GeocoderApi;
import app.transit2.TransitRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MapRepositoryFactory implements Factory<TransitRepository> {
    /**
     * loggerProvider supplies the FileCache and credsRepoProvider supplies the PreferenceStore;
     * each field's type, not its name, decides which argument slot it fills.
     */
    public final Provider<AppConfig> configProvider;
    public final Provider<CoroutineDispatchers> dispatchersProvider;
    public final Provider<FileCache> loggerProvider;
    public final Provider<CityCache> cacheProvider;
    public final Provider<MapDatabase> mapDbProvider;
    public final Provider<RouteRepoModule.RouteApi> serviceApiProvider;
    public final Provider<NetworkState> connectivityProvider;
    public final Provider<PreferenceStore> credsRepoProvider;
    public final Provider<ConfigRepository> repoConfigProvider;
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<GeocoderApi> repoAddressProvider;

    /**
     * Generated code passes the providers by position in this order, which must stay in step with
     * create and provideMapRepository.
     */
    public MapRepositoryFactory(Provider<RouteRepoModule.RouteApi> serviceApiProvider, Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<PreferenceStore> credsRepoProvider, Provider<ConfigRepository> repoConfigProvider, Provider<SettingsStore> settingsProvider, Provider<CityCache> cacheProvider, Provider<GeocoderApi> repoAddressProvider, Provider<MapDatabase> mapDbProvider, Provider<FileCache> loggerProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
        this.serviceApiProvider = serviceApiProvider;
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.repoConfigProvider = repoConfigProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.repoAddressProvider = repoAddressProvider;
        this.mapDbProvider = mapDbProvider;
        this.loggerProvider = loggerProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * This only wraps the constructor: the providers are stored, not resolved, so nothing is
     * created until get() is called.
     */
    public static MapRepositoryFactory create(Provider<RouteRepoModule.RouteApi> serviceApiProvider, Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<PreferenceStore> credsRepoProvider, Provider<ConfigRepository> repoConfigProvider, Provider<SettingsStore> settingsProvider, Provider<CityCache> cacheProvider, Provider<GeocoderApi> repoAddressProvider, Provider<MapDatabase> mapDbProvider, Provider<FileCache> loggerProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
        return new MapRepositoryFactory(serviceApiProvider, connectivityProvider, configProvider, credsRepoProvider, repoConfigProvider, settingsProvider, cacheProvider, repoAddressProvider, mapDbProvider, loggerProvider, dispatchersProvider);
    }

    /**
     * All eleven arguments are forwarded unchanged, in the same order, to the module method;
     * nothing is cached or null-checked here.
     */
    public static TransitRepository provideMapRepository(RouteRepoModule.RouteApi routeApi, NetworkState networkState, AppConfig appConfig, PreferenceStore preferenceStore, ConfigRepository configRepository, SettingsStore settingsStore, CityCache cityCache, GeocoderApi geocoderApi, MapDatabase mapDatabase, FileCache fileCache, CoroutineDispatchers coroutineDispatchers) {
        return RouteRepoModule.Companion.provideRouteRepository(routeApi, networkState, appConfig, preferenceStore, configRepository, settingsStore, cityCache, geocoderApi, mapDatabase, fileCache, coroutineDispatchers);
    }

    @Override
    public TransitRepository get() {
        // Java evaluates the eleven provider calls left to right, so dependencies are resolved in
        // argument order. Each get() calls the module method again, and whether it returns a new
        // instance is up to that method and any scoping around this factory.
        return provideMapRepository(this.serviceApiProvider.get(), this.connectivityProvider.get(), this.configProvider.get(), this.credsRepoProvider.get(), this.repoConfigProvider.get(), this.settingsProvider.get(), this.cacheProvider.get(), this.repoAddressProvider.get(), this.mapDbProvider.get(), this.loggerProvider.get(), this.dispatchersProvider.get());
    }
}
