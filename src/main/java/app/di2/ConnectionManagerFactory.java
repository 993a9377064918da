/*
 * Produces a PreferenceStore from the application Context and a FileCache, delegating construction
 * to AppProviders.INSTANCE.providePreferenceStore. get() and the static provideConnectionManager
 * share that single path, so a change in how the store is built belongs in
 * provideConnectionManager or AppProviders.
 */
package app.di2;

import android.content.Context;
import app.api.FileCache;
import app.auth.PreferenceStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConnectionManagerFactory implements Factory<PreferenceStore> {
    public final Provider<Context> contextProvider;

    public final Provider<FileCache> loggerProvider;

    public ConnectionManagerFactory(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public PreferenceStore get() {
        // Both dependencies are fetched anew on each call, the context before the cache.
        return provideConnectionManager(contextProvider.get(), loggerProvider.get());
    }

    public static ConnectionManagerFactory create(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        return new ConnectionManagerFactory(contextProvider, loggerProvider);
    }

    public static PreferenceStore provideConnectionManager(Context context, FileCache logger) {
        return AppProviders.INSTANCE.providePreferenceStore(context, logger);
    }
}
