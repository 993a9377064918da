/*
 * Produces a StringListSource from the application Context, a SettingsStore and an AppConfig
 * through AppProviders.INSTANCE.provideStringListSource. It takes the same three kinds of input as
 * AnalyticsFactory, in the same order, though each factory calls a different AppProviders method.
 */
package app.di2;

import android.content.Context;
import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.auth.StringListSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class StorageManagerFactory implements Factory<StringListSource> {
    public final Provider<Context> contextProvider;

    public final Provider<SettingsStore> localSettingsProvider;

    public final Provider<AppConfig> configProvider;

    public StorageManagerFactory(Provider<Context> contextProvider,
        Provider<SettingsStore> localSettingsProvider, Provider<AppConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.localSettingsProvider = localSettingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public StringListSource get() {
        // Each call resolves context, then settings, then config. An exception from an earlier
        // provider stops the later ones, and the result is not stored here.
        return provideStorageManager(contextProvider.get(), localSettingsProvider.get(), configProvider.get());
    }

    public static StorageManagerFactory create(Provider<Context> contextProvider,
        Provider<SettingsStore> localSettingsProvider, Provider<AppConfig> configProvider) {
        return new StorageManagerFactory(contextProvider, localSettingsProvider, configProvider);
    }

    public static StringListSource provideStorageManager(Context context, SettingsStore localSettings,
        AppConfig config) {
        return AppProviders.INSTANCE.provideStringListSource(context, localSettings, config);
    }
}
