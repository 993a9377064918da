/*
 * Supplies the BearerRetrofitHolder, the most dependent object in this package, by passing eight
 * values to ApiClientFactory.Instance.createApi. Its inputs include the LoggingInterceptor from
 * FileLoggerFactory and the TokenApi from TokenRepositoryFactory. The latter needs
 * RetrofitBasicFactory's BasicRetrofitHolder, so that holder must be buildable before this one.
 * get() reads all eight t_2 fields in declaration order and forwards them through
 * provideOkHttpClient.
 */
package app.di3;

import app.api.FileCache;
import app.api.PrefsStore;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.bitmap.BuildConfigProvider;
import auth.TokenApi;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class OkHttpClientFactory implements h_2<BearerRetrofitHolder> {
   /**
    * Two of these sources carry objects made by other factories in this package:
    * httpLoggerProvider from FileLoggerFactory and tokenRepoProvider from TokenRepositoryFactory.
    * The rest come from elsewhere.
    */
   public final t_2<AppConfig> configProvider;
   public final t_2<LoggingInterceptor> httpLoggerProvider;
   public final t_2<FileCache> loggerProvider;
   public final t_2<SettingsStore> localSettingsProvider;
   /**
    * Through this dependency the bearer client rests on the basic one, because
    * TokenRepositoryFactory builds its TokenApi from a BasicRetrofitHolder.
    */
   public final t_2<TokenApi> tokenRepoProvider;
   public final t_2<PreferenceStore> credsRepoProvider;
   public final t_2<PrefsStore> messageBusProvider;
   public final t_2<BuildConfigProvider> buildConfigProvider;
	public OkHttpClientFactory(t_2<AppConfig> configProvider, t_2<LoggingInterceptor> httpLoggerProvider, t_2<FileCache> loggerProvider, t_2<SettingsStore> localSettingsProvider, t_2<TokenApi> tokenRepoProvider, t_2<PreferenceStore> credsRepoProvider, t_2<PrefsStore> messageBusProvider, t_2<BuildConfigProvider> buildConfigProvider) {
		this.configProvider = configProvider;
		this.httpLoggerProvider = httpLoggerProvider;
		this.loggerProvider = loggerProvider;
		this.localSettingsProvider = localSettingsProvider;
		this.tokenRepoProvider = tokenRepoProvider;
		this.credsRepoProvider = credsRepoProvider;
		this.messageBusProvider = messageBusProvider;
		this.buildConfigProvider = buildConfigProvider;
	}

	public static OkHttpClientFactory create(t_2<AppConfig> configProvider, t_2<LoggingInterceptor> httpLoggerProvider, t_2<FileCache> loggerProvider, t_2<SettingsStore> localSettingsProvider, t_2<TokenApi> tokenRepoProvider, t_2<PreferenceStore> credsRepoProvider, t_2<PrefsStore> messageBusProvider, t_2<BuildConfigProvider> buildConfigProvider) {
		return new OkHttpClientFactory(configProvider, httpLoggerProvider, loggerProvider, localSettingsProvider, tokenRepoProvider, credsRepoProvider, messageBusProvider, buildConfigProvider);
	}

	/**
	 * Argument order must match createApi's eight parameters. Since the types are all distinct,
	 * reordering them here without changing createApi does not compile.
	 */
	public static BearerRetrofitHolder provideOkHttpClient(AppConfig config, LoggingInterceptor httpLogger, FileCache logger, SettingsStore localSettings, TokenApi tokenRepo, PreferenceStore credsRepo, PrefsStore messageBus, BuildConfigProvider buildConfig) {
		return ApiClientFactory.Instance.createApi(config, httpLogger, logger, localSettings, tokenRepo, credsRepo, messageBus, buildConfig);
	}

	@Override
	public BearerRetrofitHolder get() {
		// Each call reads all eight sources again. Any failure while getting one value, such as
		// building the TokenApi, propagates out of get() before createApi runs.
		return OkHttpClientFactory.provideOkHttpClient(configProvider.get(), httpLoggerProvider.get(), loggerProvider.get(), localSettingsProvider.get(), tokenRepoProvider.get(), credsRepoProvider.get(), messageBusProvider.get(), buildConfigProvider.get());
	}
}
