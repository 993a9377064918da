/*
 * Supplies a DirectionApi built by RemoteFetchModule.Companion.provideRepository from seven
 * dependencies: network state, app config, a RemoteFetchService, a PreferenceStore, the
 * TrainDatabase, coroutine dispatchers and a FileCache. Each dependency arrives as a provider held
 * in a final field. get() reads all seven left to right, in the order they are declared, and
 * forwards them to the static provideRepo. create mirrors the constructor. provideRepo can be
 * called directly when the values are already in hand, which bypasses the providers entirely.
 */
package app.intercity.data;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.intercity.data.RemoteFetchModule.RemoteFetchService;
import app.intercity.order.DirectionApi;
import com.garratro.billet.clientv2.data.db.TrainDatabase;

@l00.e_2
@l00.w_2
@l00.x_2
public final class OrderRepoFactory implements l00.h_2<DirectionApi> {
  public final l00.t_2<NetworkState> connectivityProvider;

  public final l00.t_2<AppConfig> configProvider;

  public final l00.t_2<RemoteFetchService> apiServiceProvider;

  public final l00.t_2<PreferenceStore> credsRepoProvider;

  public final l00.t_2<TrainDatabase> trainDbProvider;

  public final l00.t_2<CoroutineDispatchers> dispatchersProvider;

  public final l00.t_2<FileCache> loggerProvider;

  /**
   * Only stores the providers and reads none of them, so building the factory does not build any
   * dependency.
   */
  public OrderRepoFactory(l00.t_2<NetworkState> connectivityProvider,
      l00.t_2<AppConfig> configProvider, l00.t_2<RemoteFetchService> apiServiceProvider,
      l00.t_2<PreferenceStore> credsRepoProvider, l00.t_2<TrainDatabase> trainDbProvider,
      l00.t_2<CoroutineDispatchers> dispatchersProvider, l00.t_2<FileCache> loggerProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.trainDbProvider = trainDbProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DirectionApi get() {
    // Every call reads all seven providers afresh and requests a new repository from the module.
    // No instance is kept on this object.
    return provideRepo(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), trainDbProvider.get(), dispatchersProvider.get(), loggerProvider.get()) ;
  }

  public static OrderRepoFactory create(l00.t_2<NetworkState> connectivityProvider,
      l00.t_2<AppConfig> configProvider, l00.t_2<RemoteFetchService> apiServiceProvider,
      l00.t_2<PreferenceStore> credsRepoProvider, l00.t_2<TrainDatabase> trainDbProvider,
      l00.t_2<CoroutineDispatchers> dispatchersProvider, l00.t_2<FileCache> loggerProvider) {
    return new OrderRepoFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, trainDbProvider, dispatchersProvider, loggerProvider);
  }

  /**
   * Pure pass-through: the arguments go to the module in the same order they arrive, with no
   * checks, so any null is handed on as is.
   */
  public static DirectionApi provideRepo(NetworkState connectivity, AppConfig config,
      RemoteFetchService apiService, PreferenceStore credsRepo, TrainDatabase trainDb,
      CoroutineDispatchers dispatchers, FileCache logger) {
    return RemoteFetchModule.Companion.provideRepository(connectivity, config, apiService, credsRepo, trainDb, dispatchers, logger);
  }
}
