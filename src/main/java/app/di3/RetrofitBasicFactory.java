/*
 * Supplies the BasicRetrofitHolder consumed by ApiServiceFactory, AuthRepositoryFactory,
 * DataSourceFactory, TokenRepositoryFactory and UserRepositoryFactory. get() takes an AppConfig,
 * FileLoggerFactory's LoggingInterceptor, a SettingsStore and a BuildConfigProvider from its t_2
 * fields. It then passes them through provideRetrofitBasic to
 * NetworkModule2.instance.createRetrofit.
 */
package app.di3;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.bitmap.BuildConfigProvider;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class RetrofitBasicFactory implements h_2<BasicRetrofitHolder> {
   public final t_2<AppConfig> configProvider;
   public final t_2<LoggingInterceptor> loggerProvider;
   public final t_2<SettingsStore> localSettingsProvider;
   public final t_2<BuildConfigProvider> buildConfigProvider;

   public RetrofitBasicFactory(t_2<AppConfig> configProvider, t_2<LoggingInterceptor> loggerProvider, t_2<SettingsStore> localSettingsProvider, t_2<BuildConfigProvider> buildConfigProvider) {
		this.configProvider = configProvider;
		this.loggerProvider = loggerProvider;
		this.localSettingsProvider = localSettingsProvider;
		this.buildConfigProvider = buildConfigProvider;
	}

	public static RetrofitBasicFactory create(t_2<AppConfig> configProvider, t_2<LoggingInterceptor> loggerProvider, t_2<SettingsStore> localSettingsProvider, t_2<BuildConfigProvider> buildConfigProvider) {
		return new RetrofitBasicFactory(configProvider, loggerProvider, localSettingsProvider, buildConfigProvider);
	}

	/**
	 * Unlike OkHttpClientFactory, this takes no TokenApi, so the basic holder does not depend on
	 * any repository and can be built first.
	 */
	public static BasicRetrofitHolder provideRetrofitBasic(AppConfig config, LoggingInterceptor logger, SettingsStore localSettings, BuildConfigProvider buildConfig) {
		return NetworkModule2.instance.createRetrofit(config, logger, localSettings, buildConfig);
	}

	@Override
	public BasicRetrofitHolder get() {
		// Reads the four sources in the same order as the fields, matching provideRetrofitBasic's
		// parameter list.
		return RetrofitBasicFactory.provideRetrofitBasic(configProvider.get(), loggerProvider.get(), localSettingsProvider.get(), buildConfigProvider.get());
	}
}
