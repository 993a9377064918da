/*
 * Supplies a SyncStatusChecker built by StationModule.INSTANCE.provideStationRepository from seven
 * dependencies: network state, app config, a StationApi, a PreferenceStore, the TrainDatabase,
 * coroutine dispatchers and a FileCache. Each dependency is held as a provider in a final field.
 * get() reads all seven left to right, in the order they are declared, and hands the values to the
 * static provideRepo. create mirrors the constructor. provideRepo takes ready values, so it can be
 * called without any providers when the dependencies already exist.
 */
package app.intercity.data;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.intercity.data.StationModule.StationApi;
import app.intercity.order.SyncStatusChecker;
import com.garratro.billet.clientv2.data.db.TrainDatabase;

@l00.e_2
@l00.w_2
@l00.x_2
public final class TrainRepoFactory implements l00.h_2<SyncStatusChecker> {
  public final l00.t_2<NetworkState> connectivityProvider;

  public final l00.t_2<AppConfig> configProvider;

  public final l00.t_2<StationApi> apiServiceProvider;

  public final l00.t_2<PreferenceStore> credsRepoProvider;

  public final l00.t_2<TrainDatabase> trainDbProvider;

  public final l00.t_2<CoroutineDispatchers> dispatchersProvider;

  public final l00.t_2<FileCache> loggerProvider;

  /**
   * Only assigns the providers. No dependency is requested until get() runs.
   */
  public TrainRepoFactory(l00.t_2<NetworkState> connectivityProvider,
      l00.t_2<AppConfig> configProvider, l00.t_2<StationApi> apiServiceProvider,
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
  public SyncStatusChecker get() {
    // Each call reads every provider again and asks the module for a new instance. Nothing is
    // stored between calls.
    return provideRepo(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), trainDbProvider.get(), dispatchersProvider.get(), loggerProvider.get()) ;
  }

  public static TrainRepoFactory create(l00.t_2<NetworkState> connectivityProvider,
      l00.t_2<AppConfig> configProvider, l00.t_2<StationApi> apiServiceProvider,
      l00.t_2<PreferenceStore> credsRepoProvider, l00.t_2<TrainDatabase> trainDbProvider,
      l00.t_2<CoroutineDispatchers> dispatchersProvider, l00.t_2<FileCache> loggerProvider) {
    return new TrainRepoFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, trainDbProvider, dispatchersProvider, loggerProvider);
  }

  /**
   * Straight delegation: arguments keep their order and are not checked, so nulls pass through to
   * the module.
   */
  public static SyncStatusChecker provideRepo(NetworkState connectivity, AppConfig config,
      StationApi apiService, PreferenceStore credsRepo, TrainDatabase trainDb,
      CoroutineDispatchers dispatchers, FileCache logger) {
    return StationModule.INSTANCE.provideStationRepository(connectivity, config, apiService, credsRepo, trainDb, dispatchers, logger);
  }
}
