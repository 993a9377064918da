/*
 * Produces a BitmapRenderer from the application Context via
 * AppProviders.INSTANCE.provideBitmapRenderer. Unlike the other factories here, its scope metadata
 * names no scope. This class also caches nothing, so each request yields whatever AppProviders
 * returns on that call.
 */
package app.di2;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.transit.BitmapRenderer;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MediaStoreFactory implements Factory<BitmapRenderer> {
    public final Provider<Context> appContextProvider;

    public MediaStoreFactory(Provider<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    @Override
    public BitmapRenderer get() {
        // Only the context is needed, and it is fetched on every call.
        return provideMediaStore(appContextProvider.get());
    }

    public static MediaStoreFactory create(Provider<Context> appContextProvider) {
        return new MediaStoreFactory(appContextProvider);
    }

    public static BitmapRenderer provideMediaStore(Context appContext) {
        return AppProviders.INSTANCE.provideBitmapRenderer(appContext);
    }
}
