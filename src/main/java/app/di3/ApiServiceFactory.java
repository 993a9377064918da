/*
 * Builds a ConfigRepository from five dependencies held as t_2 fields. get() reads each field
 * once, in declaration order, and passes the values to provideApiService, which hands them
 * unchanged to NetworkModule2.instance.createSettingsRepo. The BasicRetrofitHolder it needs is the
 * one RetrofitBasicFactory produces.
 */
package app.di3;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.ConfigRepository;
import app.auth.SettingsStore;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class ApiServiceFactory implements h_2<ConfigRepository> {
   /**
    * These fields are read only inside get(), so each get() call asks all five sources again, and
    * what they return is up to each t_2.
    */
   public final t_2<BasicRetrofitHolder> retrofitBasicProvider;
   public final t_2<NetworkState> connectivityProvider;
   public final t_2<AppConfig> configProvider;
   public final t_2<SettingsStore> settingsProvider;
   public final t_2<FileCache> loggerProvider;
	public ApiServiceFactory(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<FileCache> loggerProvider) {
		this.retrofitBasicProvider = retrofitBasicProvider;
		this.connectivityProvider = connectivityProvider;
		this.configProvider = configProvider;
		this.settingsProvider = settingsProvider;
		this.loggerProvider = loggerProvider;
	}

	public static ApiServiceFactory create(t_2<BasicRetrofitHolder> retrofitBasicProvider, t_2<NetworkState> connectivityProvider, t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<FileCache> loggerProvider) {
		return new ApiServiceFactory(retrofitBasicProvider, connectivityProvider, configProvider, settingsProvider, loggerProvider);
	}

	/**
	 * This method is static, so callers that already hold the five values can build a
	 * ConfigRepository without creating a factory. It adds no checks, so nulls reach
	 * createSettingsRepo as given.
	 */
	public static ConfigRepository provideApiService(BasicRetrofitHolder retrofitBasic, NetworkState connectivity, AppConfig config, SettingsStore settings, FileCache logger) {
		return NetworkModule2.instance.createSettingsRepo(retrofitBasic, connectivity, config, settings, logger);
	}

	@Override
	public ConfigRepository get() {
		return ApiServiceFactory.provideApiService(retrofitBasicProvider.get(), connectivityProvider.get(), configProvider.get(), settingsProvider.get(), loggerProvider.get());
	}
}
