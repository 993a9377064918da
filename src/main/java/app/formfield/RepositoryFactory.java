/*
 * Builds a ChecklistRepository from eight dependencies. Each is held as a Provider, and get
 * resolves them and passes them to the static provideRepository. That method forwards them
 * unchanged to FormModule.INSTANCE.provideFormRepository. No instance is cached, so any reuse
 * depends on the providers and the module.
 */
package app.formfield;

import app.api.FileCache;
import app.api.NetworkState;
import app.api.SupportApi;

import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;

import app.checklist.model.ChecklistRepository;

import driver.shifts.ShiftsByDateFetcher;

import internal.DaggerGenerated;
import internal.Factory;
import internal.Provider;
import internal.QualifierMetadata;
import internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<ChecklistRepository> {
    /**
     * Field names do not match the types they supply; go by the generic type when wiring. For
     * example, loggerProvider yields a FileCache and remoteUtilsProvider yields a SupportApi.
     */
    public final Provider<NetworkState> connectivityProvider;
    public final Provider<AppConfig> configProvider;
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<FormModule.FormApiService> apiServiceProvider;
    public final Provider<PreferenceStore> credsRepoProvider;
    public final Provider<ShiftsByDateFetcher> repoSummariesProvider;
    public final Provider<SupportApi> remoteUtilsProvider;
    public final Provider<FileCache> loggerProvider;

    /**
     * Parameters come in the same order that get passes values to provideRepository. All eight
     * types differ, so a swapped argument fails to compile instead of miswiring silently.
     */
    public RepositoryFactory(Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider, Provider<FormModule.FormApiService> apiServiceProvider, Provider<PreferenceStore> credsRepoProvider, Provider<ShiftsByDateFetcher> repoSummariesProvider, Provider<SupportApi> remoteUtilsProvider, Provider<FileCache> loggerProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.repoSummariesProvider = repoSummariesProvider;
        this.remoteUtilsProvider = remoteUtilsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // internal.Provider
    public ChecklistRepository get() {
        // Every call resolves all eight providers, left to right in field order, before the module
        // method runs.
        return provideRepository(this.connectivityProvider.get(), this.configProvider.get(), this.settingsProvider.get(), this.apiServiceProvider.get(), this.credsRepoProvider.get(), this.repoSummariesProvider.get(), this.remoteUtilsProvider.get(), this.loggerProvider.get());
    }

    /**
     * Static entry point that only forwards to the constructor with the same argument order.
     */
    public static RepositoryFactory create(Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider, Provider<FormModule.FormApiService> apiServiceProvider, Provider<PreferenceStore> credsRepoProvider, Provider<ShiftsByDateFetcher> repoSummariesProvider, Provider<SupportApi> remoteUtilsProvider, Provider<FileCache> loggerProvider) {
        return new RepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider, repoSummariesProvider, remoteUtilsProvider, loggerProvider);
    }

    /**
     * Lets a caller pass already-resolved instances and bypass the providers; the module's result
     * is returned directly.
     */
    public static ChecklistRepository provideRepository(NetworkState connectivity, AppConfig config, SettingsStore settings, FormModule.FormApiService apiService, PreferenceStore credsRepo, ShiftsByDateFetcher repoSummaries, SupportApi remoteUtils, FileCache logger) {
        return FormModule.INSTANCE.provideFormRepository(connectivity, config, settings, apiService, credsRepo, repoSummaries, remoteUtils, logger);
    }
}
