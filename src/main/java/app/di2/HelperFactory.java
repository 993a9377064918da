/*
 * Supplies a CityCache with no dependencies. Every get() constructs a new ContentCache, and one
 * shared factory object, created lazily through InstanceHolder, serves all callers.
 */
package app.di2;

import app.api.CityCache;
import app.bitmap.ContentCache;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HelperFactory implements Factory<CityCache> {
    @Override
    public CityCache get() {
        return provideHelper();
    }

    public static HelperFactory create() {
        // Returns the same factory object on every call.
        return HelperFactory.InstanceHolder.INSTANCE;
    }

    public static CityCache provideHelper() {
        return new ContentCache();
    }

    public static final class InstanceHolder {
        public static final HelperFactory INSTANCE = new HelperFactory();
    }
}
