/*
 * Builds an IntercityRepository from a TripSearchApi plus connectivity, config, preference,
 * settings, database, dispatcher and FileCache dependencies. get resolves all eight providers and
 * passes them to provideTrainRepository, which forwards them unchanged to
 * IntercityModule.INSTANCE.provideIntercityRepository. The TripSearchApi input has the type that
 * FourthApiServiceFactory supplies. Each get call resolves everything again.
 */
package app.intercity.data;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import order.IntercityRepository;

import com.garratro.billet.clientv2.data.db.TrainDatabase;

import inject.Factory;
import inject.GeneratedMarker;
import inject.Provider2;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@GeneratedMarker
public final class TrainRepositoryFactory implements Factory<IntercityRepository> {
    /**
     * retrofitBearerProvider yields an IntercityModule.TripSearchApi, not a BearerRetrofitHolder.
     * Its type matches what FourthApiServiceFactory produces.
     */
    public final Provider2<IntercityModule.TripSearchApi> retrofitBearerProvider;
    public final Provider2<NetworkState> connectivityProvider;
    public final Provider2<AppConfig> configProvider;
    /**
     * PreferenceStore precedes SettingsStore here. That order differs from the other repository
     * factories and must match provideIntercityRepository.
     */
    public final Provider2<PreferenceStore> credsRepoProvider;
    public final Provider2<SettingsStore> localSettingsProvider;
    public final Provider2<TrainDatabase> trainDbProvider;
    public final Provider2<CoroutineDispatchers> dispatchersProvider;
    public final Provider2<FileCache> loggerProvider;

    /**
     * Each parameter is stored as given and is first resolved on get. A provider that cannot
     * produce its value therefore fails only when get runs.
     */
    public TrainRepositoryFactory(Provider2<IntercityModule.TripSearchApi> retrofitBearerProvider, Provider2<NetworkState> connectivityProvider, Provider2<AppConfig> configProvider, Provider2<PreferenceStore> credsRepoProvider, Provider2<SettingsStore> localSettingsProvider, Provider2<TrainDatabase> trainDbProvider, Provider2<CoroutineDispatchers> dispatchersProvider, Provider2<FileCache> loggerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.localSettingsProvider = localSettingsProvider;
        this.trainDbProvider = trainDbProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
    }

    public static TrainRepositoryFactory create(Provider2<IntercityModule.TripSearchApi> retrofitBearerProvider, Provider2<NetworkState> connectivityProvider, Provider2<AppConfig> configProvider, Provider2<PreferenceStore> credsRepoProvider, Provider2<SettingsStore> localSettingsProvider, Provider2<TrainDatabase> trainDbProvider, Provider2<CoroutineDispatchers> dispatchersProvider, Provider2<FileCache> loggerProvider) {
        return new TrainRepositoryFactory(retrofitBearerProvider, connectivityProvider, configProvider, credsRepoProvider, localSettingsProvider, trainDbProvider, dispatchersProvider, loggerProvider);
    }

    /**
     * Forwards its arguments unchanged in this order: API, connectivity, config, preferences,
     * local settings, database, dispatchers, file cache. Keep the order in step with the module's
     * parameter list. This static form needs no factory instance.
     */
    public static IntercityRepository provideTrainRepository(IntercityModule.TripSearchApi retrofitBearer, NetworkState connectivity, AppConfig config, PreferenceStore credsRepo, SettingsStore localSettings, TrainDatabase trainDb, CoroutineDispatchers dispatchers, FileCache logger) {
        return IntercityModule.INSTANCE.provideIntercityRepository(retrofitBearer, connectivity, config, credsRepo, localSettings, trainDb, dispatchers, logger);
    }

    @Override
    public IntercityRepository get() {
        // Arguments evaluate left to right, so the TripSearchApi is resolved first and the
        // FileCache last, each once per get call.
        return provideTrainRepository(retrofitBearerProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get(), localSettingsProvider.get(), trainDbProvider.get(), dispatchersProvider.get(), loggerProvider.get());
    }
}
