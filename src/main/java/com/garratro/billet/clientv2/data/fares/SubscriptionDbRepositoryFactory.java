/*
 * Dependency-injection factory that builds the database-backed TicketRepository through
 * FaresModule.provideFaresRepository. It gathers network state, app config, the fares API client,
 * preference store, the app database, coroutine dispatchers and a file cache, so the repository
 * receives both the local database and the remote API client. get() resolves all seven providers
 * in constructor order on each call and delegates. The static provideRepository does the same with
 * instances the caller already holds.
 */
package com.garratro.billet.clientv2.data.fares;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.billet.ticket.TicketRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionDbRepositoryFactory implements Factory<TicketRepository> {
  public final Provider<NetworkState> connectivityProvider;
  public final Provider<AppConfig> configProvider;
  /**
   * Fares API client, the product of ApiServiceFactory's provide method.
   */
  public final Provider<FaresModule.FaresApi> apiServiceProvider;
  public final Provider<PreferenceStore> credsRepoProvider;
  /**
   * Database handle passed straight through to FaresModule, which builds the repository on it.
   */
  public final Provider<AppDatabase> appDbProvider;
  public final Provider<CoroutineDispatchers> dispatchersProvider;
  public final Provider<FileCache> loggerProvider;

  public SubscriptionDbRepositoryFactory(Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<FaresModule.FaresApi> apiServiceProvider, Provider<PreferenceStore> credsRepoProvider, Provider<AppDatabase> appDbProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<FileCache> loggerProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.appDbProvider = appDbProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  public static SubscriptionDbRepositoryFactory create(Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<FaresModule.FaresApi> apiServiceProvider, Provider<PreferenceStore> credsRepoProvider, Provider<AppDatabase> appDbProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<FileCache> loggerProvider) {
    return new SubscriptionDbRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, appDbProvider, dispatchersProvider, loggerProvider);
  }

  /**
   * Same delegation as get() for callers already holding the dependencies; the result is not
   * null-checked here.
   */
  public static TicketRepository provideRepository(NetworkState connectivity, AppConfig config, FaresModule.FaresApi apiService, PreferenceStore credsRepo, AppDatabase appDb, CoroutineDispatchers dispatchers, FileCache logger) {
    return FaresModule.INSTANCE.provideFaresRepository(connectivity, config, apiService, credsRepo, appDb, dispatchers, logger);
  }

  @Override
  public TicketRepository get() {
    // A fresh set of dependencies is fetched on each get(), so repeated calls hand FaresModule
    // whatever each provider returns at that moment.
    NetworkState networkState = this.connectivityProvider.get();
    AppConfig appConfig = this.configProvider.get();
    FaresModule.FaresApi faresApi = this.apiServiceProvider.get();
    PreferenceStore preferenceStore = this.credsRepoProvider.get();
    AppDatabase database = this.appDbProvider.get();
    CoroutineDispatchers coroutineDispatchers = this.dispatchersProvider.get();
    FileCache fileCache = this.loggerProvider.get();
    return FaresModule.INSTANCE.provideFaresRepository(networkState, appConfig, faresApi, preferenceStore, database, coroutineDispatchers, fileCache);
  }
}
