/*
 * Builds the EventRepository from seven dependencies: network state, config, the events API, a
 * PreferenceStore, the app database, a FileCache and coroutine dispatchers. get() reads every
 * stored supplier at call time and forwards the values to provideRepository. provideRepository
 * delegates to EventsApiModule.INSTANCE.provideEventsRepository, and create only wraps the
 * constructor.
 */
package com.garratro.billet.clientv2.data.events;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.events.EventRepository;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class EventsRepositoryFactory implements h_2<EventRepository> {
  public final t_2<NetworkState> connectivityProvider;

  public final t_2<AppConfig> configProvider;

  public final t_2<EventsApiModule.EventsApi> apiServiceProvider;

  public final t_2<PreferenceStore> credsRepoProvider;

  public final t_2<AppDatabase> appDbProvider;

  public final t_2<FileCache> fileLoggerProvider;

  public final t_2<CoroutineDispatchers> dispatchersProvider;

  /**
   * The parameters are positional, so a new dependency must go at the same position in the
   * constructor, create, get and provideRepository to keep the values lined up.
   */
  public EventsRepositoryFactory(t_2<NetworkState> connectivityProvider,
      t_2<AppConfig> configProvider,
      t_2<EventsApiModule.EventsApi> apiServiceProvider,
      t_2<PreferenceStore> credsRepoProvider, t_2<AppDatabase> appDbProvider,
      t_2<FileCache> fileLoggerProvider, t_2<CoroutineDispatchers> dispatchersProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.appDbProvider = appDbProvider;
    this.fileLoggerProvider = fileLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public EventRepository get() {
    // Each call to this get() calls get() on all seven suppliers again, so whatever each supplier
    // returns at that moment is used.
    return provideRepository(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), appDbProvider.get(), fileLoggerProvider.get(), dispatchersProvider.get());
  }

  public static EventsRepositoryFactory create(t_2<NetworkState> connectivityProvider,
      t_2<AppConfig> configProvider,
      t_2<EventsApiModule.EventsApi> apiServiceProvider,
      t_2<PreferenceStore> credsRepoProvider, t_2<AppDatabase> appDbProvider,
      t_2<FileCache> fileLoggerProvider, t_2<CoroutineDispatchers> dispatchersProvider) {
    return new EventsRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, appDbProvider, fileLoggerProvider, dispatchersProvider);
  }

  public static EventRepository provideRepository(NetworkState connectivity, AppConfig config,
      EventsApiModule.EventsApi apiService, PreferenceStore credsRepo, AppDatabase appDb,
      FileCache fileLogger, CoroutineDispatchers dispatchers) {
    // The arguments pass through unchanged and in the same order as this method's parameters.
    return EventsApiModule.INSTANCE.provideEventsRepository(connectivity, config, apiService, credsRepo, appDb, fileLogger, dispatchers);
  }
}
