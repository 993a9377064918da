/*
 * Builds a TrainStationRepository from eight dependencies, including coroutine dispatchers. get
 * resolves every provider and passes the values to provideStationRepository, which forwards them
 * unchanged to TrainApiModule.INSTANCE.provideStationRepository. The StationsApi input has the
 * type that ThirdApiServiceFactory supplies. Each get call resolves all providers again and asks
 * the module anew.
 */
package app.intercity.data;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.intercity.order.TrainStationRepository;

import com.garratro.billet.clientv2.data.db.TrainDatabase;

import inject.Factory;
import inject.GeneratedMarker;
import inject.Provider2;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@GeneratedMarker
public final class StationRepositoryFactory implements Factory<TrainStationRepository> {
    public final Provider2<NetworkState> connectivityProvider;
    public final Provider2<AppConfig> configProvider;
    public final Provider2<SettingsStore> settingsProvider;
    /**
     * Yields TrainApiModule.StationsApi, the type that ThirdApiServiceFactory produces from a
     * BearerRetrofitHolder.
     */
    public final Provider2<TrainApiModule.StationsApi> apiServiceProvider;
    /**
     * Here PreferenceStore comes before TrainDatabase, the reverse of SearchRepositoryFactory.
     * Arguments must follow this factory's own order.
     */
    public final Provider2<PreferenceStore> credsRepoProvider;
    public final Provider2<TrainDatabase> trainDbProvider;
    /**
     * Yields the CoroutineDispatchers handed to the module as its seventh argument.
     */
    public final Provider2<CoroutineDispatchers> dispatchersProvider;
    public final Provider2<FileCache> loggerProvider;

    /**
     * Each parameter is stored as given and is first resolved on get. A provider that cannot
     * produce its value therefore fails only when get runs.
     */
    public StationRepositoryFactory(Provider2<NetworkState> connectivityProvider, Provider2<AppConfig> configProvider, Provider2<SettingsStore> settingsProvider, Provider2<TrainApiModule.StationsApi> apiServiceProvider, Provider2<PreferenceStore> credsRepoProvider, Provider2<TrainDatabase> trainDbProvider, Provider2<CoroutineDispatchers> dispatchersProvider, Provider2<FileCache> loggerProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.trainDbProvider = trainDbProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
    }

    public static StationRepositoryFactory create(Provider2<NetworkState> connectivityProvider, Provider2<AppConfig> configProvider, Provider2<SettingsStore> settingsProvider, Provider2<TrainApiModule.StationsApi> apiServiceProvider, Provider2<PreferenceStore> credsRepoProvider, Provider2<TrainDatabase> trainDbProvider, Provider2<CoroutineDispatchers> dispatchersProvider, Provider2<FileCache> loggerProvider) {
        return new StationRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider, trainDbProvider, dispatchersProvider, loggerProvider);
    }

    /**
     * Forwards all eight arguments in the same order to TrainApiModule.provideStationRepository:
     * connectivity, config, settings, API, preferences, database, dispatchers, file cache. Keep
     * this order in step with the module. This static form needs no factory instance.
     */
    public static TrainStationRepository provideStationRepository(NetworkState connectivity, AppConfig config, SettingsStore settings, TrainApiModule.StationsApi apiService, PreferenceStore credsRepo, TrainDatabase trainDb, CoroutineDispatchers dispatchers, FileCache logger) {
        return TrainApiModule.INSTANCE.provideStationRepository(connectivity, config, settings, apiService, credsRepo, trainDb, dispatchers, logger);
    }

    @Override
    public TrainStationRepository get() {
        // Arguments evaluate left to right, so the providers run in parameter order, each once per
        // get call.
        return provideStationRepository(connectivityProvider.get(), configProvider.get(), settingsProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), trainDbProvider.get(), dispatchersProvider.get(), loggerProvider.get());
    }
}
