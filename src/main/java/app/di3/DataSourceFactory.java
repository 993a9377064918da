/*
 * Supplies a CityRepository, the factory with the most inputs in this package. Besides the network
 * holder, connectivity, config, settings and cache, it also takes CoroutineDispatchers and an
 * AppDatabase. get() reads all seven t_2 fields in declaration order and forwards them through
 * provideDataSource to NetworkModule2.instance.createDbRepo.
 */
package app.di3;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.CityRepository;
import app.auth.SettingsStore;
import com.garratro.billet.clientv2.data.db.AppDatabase;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class DataSourceFactory implements h_2<CityRepository> {
   /**
    * Comes from RetrofitBasicFactory, which in turn needs FileLoggerFactory's LoggingInterceptor.
    * Building a CityRepository therefore pulls in that chain.
    */
   public final t_2<BasicRetrofitHolder> retrofitBasicProvider;
   public final t_2<NetworkState> connectivityProvider;
   public final t_2<AppConfig> configProvider;
   public final t_2<SettingsStore> settingsProvider;
   public final t_2<FileCache> loggerProvider;
   /**
    * The last two sources appear only in this factory. They let createDbRepo combine remote data
    * with the local database and choose the threads for the work.
    */
   public final t_2<CoroutineDispatchers> dispatchersProvider;
   public final t_2<AppDatabase> appDbProvider;

   /**
    * The seven parameters must stay in this order to match create and provideDataSource. All of
    * their types differ, so a mismatch is caught at compile time.
    */
   public DataSourceFactory(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<FileCache> loggerProvider, t_2<CoroutineDispatchers> dispatchersProvider, t_2<AppDatabase> appDbProvider) {
		this.retrofitBasicProvider = retrofitBasicProvider;
		this.connectivityProvider = connectivityProvider;
		this.configProvider = configProvider;
		this.settingsProvider = settingsProvider;
		this.loggerProvider = loggerProvider;
		this.dispatchersProvider = dispatchersProvider;
		this.appDbProvider = appDbProvider;
	}

	public static DataSourceFactory create(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<FileCache> loggerProvider, t_2<CoroutineDispatchers> dispatchersProvider, t_2<AppDatabase> appDbProvider) {
		return new DataSourceFactory(retrofitBasicProvider, connectivityProvider, configProvider, settingsProvider, loggerProvider, dispatchersProvider, appDbProvider);
	}

	/**
	 * Does no transformation: the result is exactly what createDbRepo returns for these seven
	 * values.
	 */
	public static CityRepository provideDataSource(BasicRetrofitHolder retrofitBasic, NetworkState connectivity, AppConfig config, SettingsStore settings, FileCache logger, CoroutineDispatchers dispatchers, AppDatabase appDb) {
		return NetworkModule2.instance.createDbRepo(retrofitBasic, connectivity, config, settings, logger, dispatchers, appDb);
	}

	@Override
	public CityRepository get() {
		// All seven sources are queried on every call, including appDbProvider, even if
		// createDbRepo does not use each one.
		return DataSourceFactory.provideDataSource(retrofitBasicProvider.get(), connectivityProvider.get(), configProvider.get(), settingsProvider.get(), loggerProvider.get(), dispatchersProvider.get(), appDbProvider.get());
	}
}
