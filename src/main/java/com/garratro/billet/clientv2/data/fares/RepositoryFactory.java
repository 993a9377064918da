/*
 * Dependency-injection factory that builds the remote fares repository, typed FareApi, through
 * FaresModule.provideFaresRepoRemote. It keeps seven providers: network state, app config,
 * settings, the fares API client, preference store, ticket repository and file cache. get()
 * resolves each one anew on every call, in that order, before passing them all to the module. The
 * static provideRepository performs the same delegation for callers that already hold the
 * instances. The ticket repository is the same TicketRepository type that
 * SubscriptionDbRepositoryFactory builds.
 */
package com.garratro.billet.clientv2.data.fares;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.billet.ticket.FareApi;
import app.billet.ticket.TicketRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<FareApi> {
  public final Provider<NetworkState> connectivityProvider;
  public final Provider<AppConfig> configProvider;
  public final Provider<SettingsStore> settingsProvider;
  /**
   * Supplies the fares API client, of the type ApiServiceFactory produces.
   */
  public final Provider<FaresModule.FaresApi> apiServiceProvider;
  public final Provider<PreferenceStore> credsRepoProvider;
  public final Provider<TicketRepository> repoSubscriptionsProvider;
  public final Provider<FileCache> loggerProvider;

  public RepositoryFactory(Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider, Provider<FaresModule.FaresApi> apiServiceProvider, Provider<PreferenceStore> credsRepoProvider, Provider<TicketRepository> repoSubscriptionsProvider, Provider<FileCache> loggerProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.repoSubscriptionsProvider = repoSubscriptionsProvider;
    this.loggerProvider = loggerProvider;
  }

  public static RepositoryFactory create(Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider, Provider<FaresModule.FaresApi> apiServiceProvider, Provider<PreferenceStore> credsRepoProvider, Provider<TicketRepository> repoSubscriptionsProvider, Provider<FileCache> loggerProvider) {
    return new RepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider, repoSubscriptionsProvider, loggerProvider);
  }

  /**
   * Unlike ApiServiceFactory, neither this path nor get() checks the module's result for null, so
   * a null from FaresModule is returned as is.
   */
  public static FareApi provideRepository(NetworkState connectivity, AppConfig config, SettingsStore settings, FaresModule.FaresApi apiService, PreferenceStore credsRepo, TicketRepository repoSubscriptions, FileCache logger) {
    return FaresModule.INSTANCE.provideFaresRepoRemote(connectivity, config, settings, apiService, credsRepo, repoSubscriptions, logger);
  }

  @Override
  public FareApi get() {
    // Each get() call resolves every provider again, so whether instances are shared across calls
    // depends on how those providers are bound.
    NetworkState networkState = this.connectivityProvider.get();
    AppConfig appConfig = this.configProvider.get();
    SettingsStore settingsStore = this.settingsProvider.get();
    FaresModule.FaresApi faresApi = this.apiServiceProvider.get();
    PreferenceStore preferenceStore = this.credsRepoProvider.get();
    TicketRepository ticketRepository = this.repoSubscriptionsProvider.get();
    FileCache fileCache = this.loggerProvider.get();
    return FaresModule.INSTANCE.provideFaresRepoRemote(networkState, appConfig, settingsStore, faresApi, preferenceStore, ticketRepository, fileCache);
  }
}
