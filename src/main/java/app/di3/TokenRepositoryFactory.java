/*
 * Supplies the TokenApi that OkHttpClientFactory needs. It does so by calling
 * NetworkModule2.instance.createTokenService with the basic holder, connectivity, config, host
 * repository and cache. This puts it between RetrofitBasicFactory and OkHttpClientFactory in the
 * build order: basic holder first, then TokenApi, then the bearer holder. get() reads each t_2
 * field once and delegates through provideTokenRepository.
 */
package app.di3;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.HostRepository;
import auth.TokenApi;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class TokenRepositoryFactory implements h_2<TokenApi> {
   /**
    * Same five source types as AuthRepositoryFactory, but with connectivity before config. Keep
    * that in mind when copying argument lists between the two.
    */
   public final t_2<BasicRetrofitHolder> retrofitBasicProvider;
   public final t_2<NetworkState> connectivityProvider;
   public final t_2<AppConfig> configProvider;
   public final t_2<HostRepository> hostRepoProvider;
   public final t_2<FileCache> loggerProvider;
	public TokenRepositoryFactory(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<HostRepository> hostRepoProvider, t_2<FileCache> loggerProvider) {
		this.retrofitBasicProvider = retrofitBasicProvider;
		this.connectivityProvider = connectivityProvider;
		this.configProvider = configProvider;
		this.hostRepoProvider = hostRepoProvider;
		this.loggerProvider = loggerProvider;
	}

	public static TokenRepositoryFactory create(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<HostRepository> hostRepoProvider, t_2<FileCache> loggerProvider) {
		return new TokenRepositoryFactory(retrofitBasicProvider, connectivityProvider, configProvider, hostRepoProvider, loggerProvider);
	}

	/**
	 * The only step is the module call, so the returned TokenApi is exactly what
	 * createTokenService builds from these values.
	 */
	public static TokenApi provideTokenRepository(BasicRetrofitHolder retrofitBasic, NetworkState connectivity, AppConfig config, HostRepository hostRepo, FileCache logger) {
		return NetworkModule2.instance.createTokenService(retrofitBasic, connectivity, config, hostRepo, logger);
	}

	@Override
	public TokenApi get() {
		// Sources are read in field order. A failure in any one stops the call before
		// createTokenService is reached.
		return TokenRepositoryFactory.provideTokenRepository(retrofitBasicProvider.get(), connectivityProvider.get(), configProvider.get(), hostRepoProvider.get(), loggerProvider.get());
	}
}
