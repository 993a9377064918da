/*
 * Produces a ProfileRepository from eight dependencies, each held behind its own stored provider.
 * get resolves all eight in a fixed order and passes them to provideProfileRepository, which
 * delegates to UserApiModule.INSTANCE. The static create and provideProfileRepository let callers
 * build the factory or the repository without an existing instance. The class annotation names
 * javax.inject.Singleton, yet this class keeps no result: each get call asks every provider again
 * and calls UserApiModule again.
 */
package app.di.modules;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.CountryRepository;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.images.ImageStore;
import app.profile.ProfileRepository;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class ServiceBundleFactory implements h_2<ProfileRepository> {
    /**
     * Field names don't match their types (loggerProvider holds FileCache, repoBinaryProvider
     * holds ImageStore, credsRepoProvider holds PreferenceStore); the declared type decides what
     * is supplied.
     */
    public final t_2<NetworkState> connectivityProvider;
    public final t_2<AppConfig> configProvider;
    public final t_2<UserApiModule.UserApi> apiServiceProvider;
    public final t_2<ImageStore> repoBinaryProvider;
    public final t_2<PreferenceStore> credsRepoProvider;
    public final t_2<SettingsStore> settingsProvider;
    public final t_2<FileCache> loggerProvider;
    public final t_2<CountryRepository> repoCountriesProvider;

    /**
     * Providers are only stored here; none is asked for a value until get runs.
     */
    public ServiceBundleFactory(t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<UserApiModule.UserApi> apiServiceProvider, t_2<ImageStore> repoBinaryProvider, t_2<PreferenceStore> credsRepoProvider, t_2<SettingsStore> settingsProvider, t_2<FileCache> loggerProvider, t_2<CountryRepository> repoCountriesProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.repoBinaryProvider = repoBinaryProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.repoCountriesProvider = repoCountriesProvider;
    }

    public static ServiceBundleFactory create(t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<UserApiModule.UserApi> apiServiceProvider, t_2<ImageStore> repoBinaryProvider, t_2<PreferenceStore> credsRepoProvider, t_2<SettingsStore> settingsProvider, t_2<FileCache> loggerProvider, t_2<CountryRepository> repoCountriesProvider) {
        return new ServiceBundleFactory(connectivityProvider, configProvider, apiServiceProvider, repoBinaryProvider, credsRepoProvider, settingsProvider, loggerProvider, repoCountriesProvider);
    }

    public static ProfileRepository provideProfileRepository(NetworkState connectivity, AppConfig config, UserApiModule.UserApi apiService, ImageStore repoBinary, PreferenceStore credsRepo, SettingsStore settings, FileCache logger, CountryRepository repoCountries) {
        return UserApiModule.INSTANCE.provideProfileRepository(connectivity, config, apiService, repoBinary, credsRepo, settings, logger, repoCountries);
    }

    @Override
    public ProfileRepository get() {
        // Provider order matches the parameter order of provideProfileRepository; each provider's
        // get is called exactly once per call to this method.
        return provideProfileRepository(this.connectivityProvider.get(), this.configProvider.get(), this.apiServiceProvider.get(), this.repoBinaryProvider.get(), this.credsRepoProvider.get(), this.settingsProvider.get(), this.loggerProvider.get(), this.repoCountriesProvider.get());
    }
}
