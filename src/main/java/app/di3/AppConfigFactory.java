/*
 * Supplies a RegionCatalog. get() takes an AppConfig, a Context and a FileCache from its t_2
 * fields and passes them, in that order, to RepositoryModule.instance.createPreferencesRepo.
 */
package app.di3;

import android.content.Context;
import app.api.FileCache;
import app.auth.AppConfig;
import app.auth.RegionCatalog;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2(
   value = "dagger.hilt.android.qualifiers.ApplicationContext"
)
@x_2
public final class AppConfigFactory implements h_2<RegionCatalog> {
   public final t_2<AppConfig> configProvider;
   public final t_2<Context> appContextProvider;
   public final t_2<FileCache> loggerProvider;
	public AppConfigFactory(t_2<AppConfig> configProvider, t_2<Context> appContextProvider, t_2<FileCache> loggerProvider) {
		this.configProvider = configProvider;
		this.appContextProvider = appContextProvider;
		this.loggerProvider = loggerProvider;
	}

	public static AppConfigFactory create(t_2<AppConfig> configProvider, t_2<Context> appContextProvider, t_2<FileCache> loggerProvider) {
		return new AppConfigFactory(configProvider, appContextProvider, loggerProvider);
	}

	/**
	 * Does nothing but delegate, so any validation of the Context or config lives in
	 * createPreferencesRepo.
	 */
	public static RegionCatalog provideAppConfig(AppConfig config, Context appContext, FileCache logger) {
		return RepositoryModule.instance.createPreferencesRepo(config, appContext, logger);
	}

	@Override
	public RegionCatalog get() {
		return AppConfigFactory.provideAppConfig(configProvider.get(), appContextProvider.get(), loggerProvider.get());
	}
}
