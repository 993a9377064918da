/*
 * Produces a FlagGroup from the application Context and a FileCache via
 * AppProviders.INSTANCE.provideFlagGroup. The constructor only stores the two providers.
 * Resolution waits until get(), which fetches both and passes them to the static
 * provideNotificationService.
 */
package app.di2;

import android.content.Context;
import app.api.FileCache;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import payment.state.FlagGroup;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NotificationServiceFactory implements Factory<FlagGroup> {
    public final Provider<Context> contextProvider;

    public final Provider<FileCache> loggerProvider;

    public NotificationServiceFactory(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public FlagGroup get() {
        // The context is fetched first, then the cache, on every call, and the FlagGroup is not
        // stored here.
        return provideNotificationService(contextProvider.get(), loggerProvider.get());
    }

    public static NotificationServiceFactory create(Provider<Context> contextProvider,
        Provider<FileCache> loggerProvider) {
        return new NotificationServiceFactory(contextProvider, loggerProvider);
    }

    public static FlagGroup provideNotificationService(Context context, FileCache logger) {
        return AppProviders.INSTANCE.provideFlagGroup(context, logger);
    }
}
