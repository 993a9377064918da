/*
 * Produces a ProfileStorage from the application Context alone by delegating to
 * AppProviders.INSTANCE.provideProfileStorage. get() resolves the context and calls the static
 * provideResourceProvider.
 */
package app.di2;

import android.content.Context;
import app.auth.ProfileStorage;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ResourceProviderFactory implements Factory<ProfileStorage> {
    public final Provider<Context> contextProvider;

    public ResourceProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ProfileStorage get() {
        // Every call fetches the context again and reaches AppProviders anew; no ProfileStorage is
        // cached here.
        return provideResourceProvider(contextProvider.get());
    }

    public static ResourceProviderFactory create(Provider<Context> contextProvider) {
        return new ResourceProviderFactory(contextProvider);
    }

    public static ProfileStorage provideResourceProvider(Context context) {
        return AppProviders.INSTANCE.provideProfileStorage(context);
    }
}
