/*
 * Produces a HostRepository from the application Context alone by delegating to
 * AppProviders.INSTANCE.provideHostRepository. get() resolves the context and calls the static
 * provideResourceManager.
 */
package app.di2;

import android.content.Context;
import app.auth.HostRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ResourceManagerFactory implements Factory<HostRepository> {
    public final Provider<Context> contextProvider;

    public ResourceManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public HostRepository get() {
        // The context provider is asked each time; this class stores no HostRepository between
        // calls.
        return provideResourceManager(contextProvider.get());
    }

    public static ResourceManagerFactory create(Provider<Context> contextProvider) {
        return new ResourceManagerFactory(contextProvider);
    }

    public static HostRepository provideResourceManager(Context context) {
        return AppProviders.INSTANCE.provideHostRepository(context);
    }
}
