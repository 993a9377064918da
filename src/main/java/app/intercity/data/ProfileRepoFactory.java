/*
 * Supplies a PassengerRepository built by PassengerModule.INSTANCE.providePassengerRepository from
 * eight dependencies: network state, app config, a PassengerApi, a PreferenceStore, a
 * ProfileRepository, the TrainDatabase, coroutine dispatchers and a FileCache. Each dependency is
 * held as a provider in a final field. get() reads all eight left to right, in the order they are
 * declared, and passes the values to the static provideRepo. create is a static equivalent of the
 * constructor. provideRepo accepts ready values, so callers that already hold the dependencies can
 * skip the providers.
 */
package app.intercity.data;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.intercity.data.PassengerModule.PassengerApi;
import app.intercity.order.PassengerRepository;
import app.profile.ProfileRepository;
import com.garratro.billet.clientv2.data.db.TrainDatabase;

@l00.e_2
@l00.w_2
@l00.x_2
public final class ProfileRepoFactory implements l00.h_2<PassengerRepository> {
  public final l00.t_2<NetworkState> connectivityProvider;

  public final l00.t_2<AppConfig> configProvider;

  public final l00.t_2<PassengerApi> apiServiceProvider;

  public final l00.t_2<PreferenceStore> credsRepoProvider;

  /**
   * Unlike the other repository factories here, this one also takes a ProfileRepository, which is
   * forwarded to the module unchanged.
   */
  public final l00.t_2<ProfileRepository> repoProfileProvider;

  public final l00.t_2<TrainDatabase> trainDbProvider;

  public final l00.t_2<CoroutineDispatchers> dispatchersProvider;

  public final l00.t_2<FileCache> loggerProvider;

  /**
   * Assignments only. No provider is read until get() is called.
   */
  public ProfileRepoFactory(l00.t_2<NetworkState> connectivityProvider,
      l00.t_2<AppConfig> configProvider, l00.t_2<PassengerApi> apiServiceProvider,
      l00.t_2<PreferenceStore> credsRepoProvider, l00.t_2<ProfileRepository> repoProfileProvider,
      l00.t_2<TrainDatabase> trainDbProvider, l00.t_2<CoroutineDispatchers> dispatchersProvider,
      l00.t_2<FileCache> loggerProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.repoProfileProvider = repoProfileProvider;
    this.trainDbProvider = trainDbProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PassengerRepository get() {
    // Nothing is cached. Each call reads every provider again, including the ProfileRepository
    // one, and asks the module for a new repository.
    return provideRepo(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), repoProfileProvider.get(), trainDbProvider.get(), dispatchersProvider.get(), loggerProvider.get()) ;
  }

  public static ProfileRepoFactory create(l00.t_2<NetworkState> connectivityProvider,
      l00.t_2<AppConfig> configProvider, l00.t_2<PassengerApi> apiServiceProvider,
      l00.t_2<PreferenceStore> credsRepoProvider, l00.t_2<ProfileRepository> repoProfileProvider,
      l00.t_2<TrainDatabase> trainDbProvider, l00.t_2<CoroutineDispatchers> dispatchersProvider,
      l00.t_2<FileCache> loggerProvider) {
    return new ProfileRepoFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, repoProfileProvider, trainDbProvider, dispatchersProvider, loggerProvider);
  }

  public static PassengerRepository provideRepo(NetworkState connectivity, AppConfig config,
      PassengerApi apiService, PreferenceStore credsRepo, ProfileRepository repoProfile,
      TrainDatabase trainDb, CoroutineDispatchers dispatchers, FileCache logger) {
    // Arguments are forwarded in the order received, without checks, so a null value reaches the
    // module unchanged.
    return PassengerModule.INSTANCE.providePassengerRepository(connectivity, config, apiService, credsRepo, repoProfile, trainDb, dispatchers, logger);
  }
}
