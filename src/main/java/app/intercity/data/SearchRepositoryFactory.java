/*
 * Builds a TicketApi from eight dependencies. get resolves every provider and hands the values to
 * provideSearchRepository, which forwards them unchanged to
 * TicketModule.INSTANCE.provideTicketRepository. The TicketsApi input has the type that
 * SecondApiServiceFactory supplies. Each get call resolves all providers again and asks the module
 * for a result anew.
 */
package app.intercity.data;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.images.ImageStore;
import order.TicketApi;

import com.garratro.billet.clientv2.data.db.TrainDatabase;

import inject.Factory;
import inject.GeneratedMarker;
import inject.Provider2;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@GeneratedMarker
public final class SearchRepositoryFactory implements Factory<TicketApi> {
    public final Provider2<NetworkState> connectivityProvider;
    public final Provider2<AppConfig> configProvider;
    public final Provider2<SettingsStore> settingsProvider;
    /**
     * Yields the TicketModule.TicketsApi client, the same type that SecondApiServiceFactory
     * produces from a BearerRetrofitHolder.
     */
    public final Provider2<TicketModule.TicketsApi> apiServiceProvider;
    public final Provider2<TrainDatabase> trainDbProvider;
    public final Provider2<PreferenceStore> credsRepoProvider;
    /**
     * Yields an ImageStore, which reaches the module as its seventh argument.
     */
    public final Provider2<ImageStore> repoBinaryProvider;
    /**
     * Yields a FileCache, which reaches the module as its last argument, named logger there.
     */
    public final Provider2<FileCache> loggerProvider;

    /**
     * Each parameter is stored as given and is first resolved on get. A provider that cannot
     * produce its value therefore fails only when get runs, not here.
     */
    public SearchRepositoryFactory(Provider2<NetworkState> connectivityProvider, Provider2<AppConfig> configProvider, Provider2<SettingsStore> settingsProvider, Provider2<TicketModule.TicketsApi> apiServiceProvider, Provider2<TrainDatabase> trainDbProvider, Provider2<PreferenceStore> credsRepoProvider, Provider2<ImageStore> repoBinaryProvider, Provider2<FileCache> loggerProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.trainDbProvider = trainDbProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.repoBinaryProvider = repoBinaryProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SearchRepositoryFactory create(Provider2<NetworkState> connectivityProvider, Provider2<AppConfig> configProvider, Provider2<SettingsStore> settingsProvider, Provider2<TicketModule.TicketsApi> apiServiceProvider, Provider2<TrainDatabase> trainDbProvider, Provider2<PreferenceStore> credsRepoProvider, Provider2<ImageStore> repoBinaryProvider, Provider2<FileCache> loggerProvider) {
        return new SearchRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, trainDbProvider, credsRepoProvider, repoBinaryProvider, loggerProvider);
    }

    /**
     * Forwards its eight arguments unchanged and in the same order to the module. apiService sits
     * fourth and trainDb fifth, so this order must be kept in step with provideTicketRepository's
     * parameter list.
     */
    public static TicketApi provideSearchRepository(NetworkState connectivity, AppConfig config, SettingsStore settings, TicketModule.TicketsApi apiService, TrainDatabase trainDb, PreferenceStore credsRepo, ImageStore repoBinary, FileCache logger) {
        return TicketModule.INSTANCE.provideTicketRepository(connectivity, config, settings, apiService, trainDb, credsRepo, repoBinary, logger);
    }

    @Override
    public TicketApi get() {
        // Java evaluates these arguments left to right, so the providers run in parameter order,
        // each once per get call.
        return provideSearchRepository(connectivityProvider.get(), configProvider.get(), settingsProvider.get(), apiServiceProvider.get(), trainDbProvider.get(), credsRepoProvider.get(), repoBinaryProvider.get(), loggerProvider.get());
    }
}
