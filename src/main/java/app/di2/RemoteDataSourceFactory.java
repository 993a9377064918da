/*
 * Produces a PhoneCountryLookup from the application Context, a FileCache and an AppConfig, passed
 * in that order to AppProviders.INSTANCE.providePhoneCountryLookup. get() and the static
 * provideRemoteDataSource share that path. The static method lets callers pass ready objects
 * without providers.
 */
package app.di2;

import android.content.Context;
import app.api.FileCache;
import app.auth.AppConfig;
import app.auth.PhoneCountryLookup;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RemoteDataSourceFactory implements Factory<PhoneCountryLookup> {
    public final Provider<Context> appContextProvider;

    public final Provider<FileCache> loggerProvider;

    public final Provider<AppConfig> configProvider;

    public RemoteDataSourceFactory(Provider<Context> appContextProvider,
        Provider<FileCache> loggerProvider, Provider<AppConfig> configProvider) {
        this.appContextProvider = appContextProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PhoneCountryLookup get() {
        // Argument order matches the constructor: context, then cache, then config. Each is
        // resolved on every call, and an exception from an earlier provider leaves the later ones
        // unasked.
        return provideRemoteDataSource(appContextProvider.get(), loggerProvider.get(), configProvider.get());
    }

    public static RemoteDataSourceFactory create(Provider<Context> appContextProvider,
        Provider<FileCache> loggerProvider, Provider<AppConfig> configProvider) {
        return new RemoteDataSourceFactory(appContextProvider, loggerProvider, configProvider);
    }

    public static PhoneCountryLookup provideRemoteDataSource(Context appContext, FileCache logger,
        AppConfig config) {
        return AppProviders.INSTANCE.providePhoneCountryLookup(appContext, logger, config);
    }
}
