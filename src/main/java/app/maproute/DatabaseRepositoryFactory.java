/*
 * Dagger factory that builds a StopAttributesRepository by taking an AppDatabase from its provider
 * and passing it to RouteRepoModule's provideCacheDao.
 */
package app.maproute;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.transit2.StopAttributesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DatabaseRepositoryFactory implements Factory<StopAttributesRepository> {
    public final Provider<AppDatabase> appDbProvider;

    public DatabaseRepositoryFactory(Provider<AppDatabase> appDbProvider) {
        this.appDbProvider = appDbProvider;
    }

    public static DatabaseRepositoryFactory create(Provider<AppDatabase> appDbProvider) {
        return new DatabaseRepositoryFactory(appDbProvider);
    }

    /**
     * Generated component code can call this static method directly with a database it has already
     * resolved, without going through the provider.
     */
    public static StopAttributesRepository provideRepository(AppDatabase appDatabase) {
        return RouteRepoModule.Companion.provideCacheDao(appDatabase);
    }

    @Override
    public StopAttributesRepository get() {
        // Each get() asks the provider again, so whether the database is shared depends on that
        // provider's scope, because this factory caches nothing.
        return provideRepository(this.appDbProvider.get());
    }
}
