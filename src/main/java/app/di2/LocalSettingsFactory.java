/*
 * Produces the SettingsStore from the application Context and a FileCache via
 * AppProviders.INSTANCE.provideSettingsStore. ConfigFactory, AnalyticsFactory,
 * SettingsRepositoryFactory and StorageManagerFactory each take a SettingsStore provider, so
 * changes to how this store is built reach all of them.
 */
package app.di2;

import android.content.Context;
import app.api.FileCache;
import app.auth.SettingsStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocalSettingsFactory implements Factory<SettingsStore> {
    public final Provider<Context> contextProvider;

    public final Provider<FileCache> loggerProvider;

    public LocalSettingsFactory(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public SettingsStore get() {
        // The context is resolved first, then the cache; neither result is kept.
        return provideLocalSettings(contextProvider.get(), loggerProvider.get());
    }

    public static LocalSettingsFactory create(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        return new LocalSettingsFactory(contextProvider, loggerProvider);
    }

    public static SettingsStore provideLocalSettings(Context context, FileCache logger) {
        return AppProviders.INSTANCE.provideSettingsStore(context, logger);
    }
}
