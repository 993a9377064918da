/*
 * Produces a CountSource from the application Context and a FileCache by calling
 * AppProviders.INSTANCE.provideCountSource. The constructor only stores the two providers. Nothing
 * is resolved until get() runs, so building this factory never touches the context or the cache.
 */
package app.di2;

import android.content.Context;
import app.api.CountSource;
import app.api.FileCache;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CrashReporterFactory implements Factory<CountSource> {
    public final Provider<Context> contextProvider;

    public final Provider<FileCache> loggerProvider;

    public CrashReporterFactory(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public CountSource get() {
        // Resolution order is context, then cache, and the result is not stored here.
        return provideCrashReporter(contextProvider.get(), loggerProvider.get());
    }

    public static CrashReporterFactory create(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        return new CrashReporterFactory(contextProvider, loggerProvider);
    }

    public static CountSource provideCrashReporter(Context context, FileCache logger) {
        return AppProviders.INSTANCE.provideCountSource(context, logger);
    }
}
