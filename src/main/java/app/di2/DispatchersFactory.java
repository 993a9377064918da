/*
 * Produces CoroutineDispatchers from a FileCache alone, handing it to
 * AppProviders.INSTANCE.provideDispatchers. No Context is involved, so no qualifier is recorded.
 */
package app.di2;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DispatchersFactory implements Factory<CoroutineDispatchers> {
    public final Provider<FileCache> loggerProvider;

    public DispatchersFactory(Provider<FileCache> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public CoroutineDispatchers get() {
        // The cache is fetched on each call and passed straight through; no result is cached here.
        return provideDispatchers(loggerProvider.get());
    }

    public static DispatchersFactory create(Provider<FileCache> loggerProvider) {
        return new DispatchersFactory(loggerProvider);
    }

    public static CoroutineDispatchers provideDispatchers(FileCache logger) {
        return AppProviders.INSTANCE.provideDispatchers(logger);
    }
}
