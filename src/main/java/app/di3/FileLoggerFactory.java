/*
 * Creates the LoggingInterceptor that RetrofitBasicFactory and OkHttpClientFactory both take as
 * input. It combines AppConfig, SettingsStore, FileCache and BuildConfigProvider through
 * CursorUtil.instance.createFileLogger. get() reads its four t_2 fields once per call and
 * delegates through the static provideFileLogger.
 */
package app.di3;

import app.api.FileCache;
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
public final class FileLoggerFactory implements h_2<LoggingInterceptor> {
   public final t_2<AppConfig> configProvider;
   public final t_2<SettingsStore> localSettingsProvider;
   public final t_2<FileCache> fileLoggerProvider;
   public final t_2<BuildConfigProvider> buildConfigProvider;

   public FileLoggerFactory(t_2<AppConfig> configProvider, t_2<SettingsStore> localSettingsProvider, t_2<FileCache> fileLoggerProvider, t_2<BuildConfigProvider> buildConfigProvider) {
		this.configProvider = configProvider;
		this.localSettingsProvider = localSettingsProvider;
		this.fileLoggerProvider = fileLoggerProvider;
		this.buildConfigProvider = buildConfigProvider;
	}

	public static FileLoggerFactory create(t_2<AppConfig> configProvider, t_2<SettingsStore> localSettingsProvider, t_2<FileCache> fileLoggerProvider, t_2<BuildConfigProvider> buildConfigProvider) {
		return new FileLoggerFactory(configProvider, localSettingsProvider, fileLoggerProvider, buildConfigProvider);
	}

	/**
	 * Parameter order here (config, settings, cache, build info) differs from createFileLogger's
	 * callers elsewhere, but it matches the call below exactly.
	 */
	public static LoggingInterceptor provideFileLogger(AppConfig config, SettingsStore localSettings, FileCache fileLogger, BuildConfigProvider buildConfig) {
		return CursorUtil.instance.createFileLogger(config, localSettings, fileLogger, buildConfig);
	}

	@Override
	public LoggingInterceptor get() {
		return FileLoggerFactory.provideFileLogger(configProvider.get(), localSettingsProvider.get(), fileLoggerProvider.get(), buildConfigProvider.get());
	}
}
