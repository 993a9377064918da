/*
 * Produces an AuthApi by calling RepositoryModule.instance.createSrvTokenRepo with a
 * BasicRetrofitHolder, AppConfig, NetworkState, HostRepository and FileCache. get() pulls one
 * value from each t_2 field and routes it through the static provideAuthRepository, so both paths
 * reach the same module call. It depends on RetrofitBasicFactory's output, like the other
 * repository factories here.
 */
package app.di3;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.HostRepository;
import auth.AuthApi;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class AuthRepositoryFactory implements h_2<AuthApi> {
   /**
    * The field order puts config before connectivity, unlike TokenRepositoryFactory and
    * ApiServiceFactory. Every parameter has a distinct type, so a swapped argument in create or
    * the constructor fails to compile rather than wiring the wrong source.
    */
   public final t_2<BasicRetrofitHolder> retrofitBasicProvider;
   public final t_2<AppConfig> configProvider;
   public final t_2<NetworkState> connectivityProvider;
   public final t_2<HostRepository> hostRepoProvider;
   public final t_2<FileCache> loggerProvider;

   public AuthRepositoryFactory(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<AppConfig> configProvider, t_2<NetworkState> connectivityProvider, t_2<HostRepository> hostRepoProvider, t_2<FileCache> loggerProvider) {
		this.retrofitBasicProvider = retrofitBasicProvider;
		this.configProvider = configProvider;
		this.connectivityProvider = connectivityProvider;
		this.hostRepoProvider = hostRepoProvider;
		this.loggerProvider = loggerProvider;
	}

	public static AuthRepositoryFactory create(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<AppConfig> configProvider, t_2<NetworkState> connectivityProvider, t_2<HostRepository> hostRepoProvider, t_2<FileCache> loggerProvider) {
		return new AuthRepositoryFactory(retrofitBasicProvider, configProvider, connectivityProvider, hostRepoProvider, loggerProvider);
	}

	/**
	 * The argument order must match createSrvTokenRepo's parameter list, which here follows the
	 * same config-then-connectivity sequence as the fields.
	 */
	public static AuthApi provideAuthRepository(BasicRetrofitHolder retrofitBasic, AppConfig config, NetworkState connectivity, HostRepository hostRepo, FileCache logger) {
		return RepositoryModule.instance.createSrvTokenRepo(retrofitBasic, config, connectivity, hostRepo, logger);
	}

	@Override
	public AuthApi get() {
		return AuthRepositoryFactory.provideAuthRepository(retrofitBasicProvider.get(), configProvider.get(), connectivityProvider.get(), hostRepoProvider.get(), loggerProvider.get());
	}
}
