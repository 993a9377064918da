/*
 * Builds a PoiRepository from eight dependencies, each held in its own provider field. get() reads
 * every provider once per call and forwards the values to the static provideRepository, which
 * delegates to PoiModule.INSTANCE.createPoiRepo; create() is a static shortcut to the constructor.
 * The constructor, create, provideRepository and createPoiRepo all take their arguments in one
 * order: connectivity, config, settings, API, preferences, image source, city cache, file cache.
 */
package app.di.network;

import app.api.CityCache;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.images.ImageSource2;
import app.poi.PoiRepository;

import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2
public final class RepositoryFactory implements h_2<PoiRepository> {
    public final t_2<NetworkState> connectivityProvider;
    public final t_2<AppConfig> configProvider;
    public final t_2<CityCache> cacheProvider;
    public final t_2<FileCache> loggerProvider;
    public final t_2<PoiModule.PoiApi> apiServiceProvider;
    public final t_2<PreferenceStore> credsRepoProvider;
    public final t_2<ImageSource2> binaryRemoteProvider;
    public final t_2<SettingsStore> settingsProvider;

    /**
     * Parameters follow the order used by create and provideRepository, not the field declaration
     * order; because all eight parameter types differ, a swapped argument fails to compile.
     */
    public RepositoryFactory(t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<PoiModule.PoiApi> apiServiceProvider, t_2<PreferenceStore> credsRepoProvider,
                             t_2<ImageSource2> binaryRemoteProvider, t_2<CityCache> cacheProvider, t_2<FileCache> loggerProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.binaryRemoteProvider = binaryRemoteProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryFactory create(t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<PoiModule.PoiApi> apiServiceProvider,
                                           t_2<PreferenceStore> credsRepoProvider, t_2<ImageSource2> binaryRemoteProvider, t_2<CityCache> cacheProvider, t_2<FileCache> loggerProvider) {
        return new RepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider, binaryRemoteProvider, cacheProvider, loggerProvider);
    }

    /**
     * Static, so a caller that already has all eight values can build the repository without going
     * through the providers.
     */
    public static PoiRepository provideRepository(NetworkState connectivity, AppConfig config, SettingsStore settings, PoiModule.PoiApi apiService, PreferenceStore credsRepo, ImageSource2 binaryRemote, CityCache cache, FileCache logger) {
        return PoiModule.INSTANCE.createPoiRepo(connectivity, config, settings, apiService, credsRepo, binaryRemote, cache, logger);
    }

    @Override
    public PoiRepository get() {
        // Each call fetches fresh values from all eight providers, so whether repositories share
        // instances depends on what those providers return.
        return provideRepository(this.connectivityProvider.get(), this.configProvider.get(), this.settingsProvider.get(), this.apiServiceProvider.get(), this.credsRepoProvider.get(), this.binaryRemoteProvider.get(), this.cacheProvider.get(), this.loggerProvider.get());
    }
}
