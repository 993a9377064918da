/*
 * Produces a PrefsStore from an AppConfig and a FileCache by calling
 * AppProviders.INSTANCE.providePrefsStore. It needs no Context, so no qualifier is recorded, and
 * it takes settings only indirectly through the config.
 */
package app.di2;

import app.api.FileCache;
import app.api.PrefsStore;
import app.auth.AppConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkClientFactory implements Factory<PrefsStore> {
    public final Provider<AppConfig> configProvider;

    public final Provider<FileCache> loggerProvider;

    public NetworkClientFactory(Provider<AppConfig> configProvider,
        Provider<FileCache> loggerProvider) {
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public PrefsStore get() {
        // Config is resolved before the cache on each call, so a failure building the config stops
        // the call before the cache is asked.
        return provideNetworkClient(configProvider.get(), loggerProvider.get());
    }

    public static NetworkClientFactory create(Provider<AppConfig> configProvider,
        Provider<FileCache> loggerProvider) {
        return new NetworkClientFactory(configProvider, loggerProvider);
    }

    public static PrefsStore provideNetworkClient(AppConfig config, FileCache logger) {
        return AppProviders.INSTANCE.providePrefsStore(config, logger);
    }
}
