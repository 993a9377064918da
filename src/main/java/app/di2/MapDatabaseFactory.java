/*
 * Builds the MapDatabase from the application Context through
 * AppProviders.INSTANCE.provideMapDatabase. get() resolves the context and calls the static
 * provideMapDatabase.
 */
package app.di2;

import android.content.Context;
import com.garratro.billet.clientv2.data.db.MapDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MapDatabaseFactory implements Factory<MapDatabase> {
    public final Provider<Context> contextProvider;

    public MapDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MapDatabase get() {
        // No instance is kept here, so every call goes through AppProviders again.
        // RepositoryFactory is the other factory in this package that takes a MapDatabase.
        return provideMapDatabase(contextProvider.get());
    }

    public static MapDatabaseFactory create(Provider<Context> contextProvider) {
        return new MapDatabaseFactory(contextProvider);
    }

    public static MapDatabase provideMapDatabase(Context context) {
        return AppProviders.INSTANCE.provideMapDatabase(context);
    }
}
