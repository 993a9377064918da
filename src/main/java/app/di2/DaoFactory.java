/*
 * Produces AccountQueries from the AppDatabase through
 * AppProviders.INSTANCE.provideAccountQueries. get() fetches the database from its provider, and
 * the static provideDao does the hand-off.
 */
package app.di2;

import account.AccountQueries;
import com.garratro.billet.clientv2.data.db.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DaoFactory implements Factory<AccountQueries> {
    public final Provider<AppDatabase> appDbProvider;

    public DaoFactory(Provider<AppDatabase> appDbProvider) {
        this.appDbProvider = appDbProvider;
    }

    @Override
    public AccountQueries get() {
        // The database provider is asked on every call; this class keeps no AccountQueries.
        return provideDao(appDbProvider.get());
    }

    public static DaoFactory create(Provider<AppDatabase> appDbProvider) {
        return new DaoFactory(appDbProvider);
    }

    public static AccountQueries provideDao(AppDatabase appDb) {
        return AppProviders.INSTANCE.provideAccountQueries(appDb);
    }
}
