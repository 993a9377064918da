/*
 * Builds the AppConfig from four inputs: the application Context, a SettingsStore, a FileCache and
 * a BuildConfigProvider. get() resolves them in that order and passes them to
 * AppProviders.INSTANCE.provideAppConfig through the static provideConfig. Five other factories in
 * this package consume an AppConfig provider, so the way this object is built reaches their
 * results as well.
 */
package app.di2;

import android.content.Context;
import app.api.FileCache;
import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.bitmap.BuildConfigProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConfigFactory implements Factory<AppConfig> {
    public final Provider<Context> contextProvider;

    public final Provider<SettingsStore> localSettingsProvider;

    public final Provider<FileCache> loggerProvider;

    public final Provider<BuildConfigProvider> providerBuildConfigProvider;

    public ConfigFactory(Provider<Context> contextProvider,
        Provider<SettingsStore> localSettingsProvider, Provider<FileCache> loggerProvider,
        Provider<BuildConfigProvider> providerBuildConfigProvider) {
        this.contextProvider = contextProvider;
        this.localSettingsProvider = localSettingsProvider;
        this.loggerProvider = loggerProvider;
        this.providerBuildConfigProvider = providerBuildConfigProvider;
    }

    @Override
    public AppConfig get() {
        // Arguments are evaluated left to right, so the context is fetched first and the
        // build-config provider last. An exception from an earlier provider leaves the later ones
        // unasked, and nothing is cached here.
        return provideConfig(contextProvider.get(), localSettingsProvider.get(), loggerProvider.get(), providerBuildConfigProvider.get());
    }

    public static ConfigFactory create(Provider<Context> contextProvider,
        Provider<SettingsStore> localSettingsProvider, Provider<FileCache> loggerProvider,
        Provider<BuildConfigProvider> providerBuildConfigProvider) {
        return new ConfigFactory(contextProvider, localSettingsProvider, loggerProvider, providerBuildConfigProvider);
    }

    public static AppConfig provideConfig(Context context, SettingsStore localSettings,
        FileCache logger, BuildConfigProvider providerBuildConfig) {
        return AppProviders.INSTANCE.provideAppConfig(context, localSettings, logger, providerBuildConfig);
    }
}
