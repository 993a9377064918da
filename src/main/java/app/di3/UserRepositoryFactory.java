/*
 * Produces a CaptchaSource via RepositoryModule.INSTANCE.createConfigRepo from the basic holder,
 * config, connectivity, host repository and cache. The order matches AuthRepositoryFactory's field
 * layout. get() reads each t_2 field once per call and forwards the values through the static
 * provideUserRepository.
 */
package app.di3;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.CaptchaSource;
import app.auth.HostRepository;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class UserRepositoryFactory implements h_2<CaptchaSource> {
   /**
    * These five sources have the same types and order as AuthRepositoryFactory's fields. Both
    * factories draw the BasicRetrofitHolder from RetrofitBasicFactory.
    */
   public final t_2<BasicRetrofitHolder> retrofitBasicProvider;
   public final t_2<AppConfig> configProvider;
   public final t_2<NetworkState> connectivityProvider;
   public final t_2<HostRepository> hostRepoProvider;
   public final t_2<FileCache> loggerProvider;

   public UserRepositoryFactory(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<AppConfig> configProvider, t_2<NetworkState> connectivityProvider, t_2<HostRepository> hostRepoProvider, t_2<FileCache> loggerProvider) {
		this.retrofitBasicProvider = retrofitBasicProvider;
		this.configProvider = configProvider;
		this.connectivityProvider = connectivityProvider;
		this.hostRepoProvider = hostRepoProvider;
		this.loggerProvider = loggerProvider;
	}

	public static UserRepositoryFactory create(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<AppConfig> configProvider, t_2<NetworkState> connectivityProvider, t_2<HostRepository> hostRepoProvider, t_2<FileCache> loggerProvider) {
		return new UserRepositoryFactory(retrofitBasicProvider, configProvider, connectivityProvider, hostRepoProvider, loggerProvider);
	}

	/**
	 * This reaches RepositoryModule through its INSTANCE field, while AppConfigFactory and
	 * AuthRepositoryFactory use instance. The two names are separate members, so changing one does
	 * not affect the other.
	 */
	public static CaptchaSource provideUserRepository(BasicRetrofitHolder retrofitBasic, AppConfig config, NetworkState connectivity, HostRepository hostRepo, FileCache logger) {
		return RepositoryModule.INSTANCE.createConfigRepo(retrofitBasic, config, connectivity, hostRepo, logger);
	}

	@Override
	public CaptchaSource get() {
		// Every call queries all five sources again and returns createConfigRepo's result without
		// further handling.
		return UserRepositoryFactory.provideUserRepository(retrofitBasicProvider.get(), configProvider.get(), connectivityProvider.get(), hostRepoProvider.get(), loggerProvider.get());
	}
}
