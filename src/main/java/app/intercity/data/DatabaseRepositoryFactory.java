/*
 * Supplies a ClassProfilePriceStore built from an AppDatabase. get resolves the database provider
 * and passes the value to provideDatabaseRepository, which calls
 * SeatModule.INSTANCE.provideStationCache. Each get call resolves the provider again and asks the
 * module afresh.
 */
package app.intercity.data;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import app.intercity.order.ClassProfilePriceStore;

import inject.Factory;
import inject.GeneratedMarker;
import inject.Provider2;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@GeneratedMarker
public final class DatabaseRepositoryFactory implements Factory<ClassProfilePriceStore> {
    public final Provider2<AppDatabase> dbProvider;

    public DatabaseRepositoryFactory(Provider2<AppDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static DatabaseRepositoryFactory create(Provider2<AppDatabase> dbProvider) {
        return new DatabaseRepositoryFactory(dbProvider);
    }

    /**
     * This static form needs no factory instance, so callers that already hold an AppDatabase can
     * use it directly.
     */
    public static ClassProfilePriceStore provideDatabaseRepository(AppDatabase db) {
        return SeatModule.INSTANCE.provideStationCache(db);
    }

    @Override
    public ClassProfilePriceStore get() {
        return provideDatabaseRepository(dbProvider.get());
    }
}
