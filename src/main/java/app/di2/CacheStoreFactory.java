/*
 * Produces a LocationProvider from the application Context and a FileCache, the latter held under
 * the field name loggerProvider. get() resolves both providers, context first, and forwards them
 * to AppProviders.INSTANCE.provideLocationProvider via the static provideCacheStore.
 */
package app.di2;

import android.content.Context;
import app.api.FileCache;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.location3.LocationProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CacheStoreFactory implements Factory<LocationProvider> {
    public final Provider<Context> contextProvider;

    public final Provider<FileCache> loggerProvider;

    public CacheStoreFactory(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public LocationProvider get() {
        // A fresh lookup runs on every call. Whether the same LocationProvider comes back depends
        // on AppProviders and the component, not on this class.
        return provideCacheStore(contextProvider.get(), loggerProvider.get());
    }

    public static CacheStoreFactory create(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        return new CacheStoreFactory(contextProvider, loggerProvider);
    }

    public static LocationProvider provideCacheStore(Context context, FileCache logger) {
        return AppProviders.INSTANCE.provideLocationProvider(context, logger);
    }
}
