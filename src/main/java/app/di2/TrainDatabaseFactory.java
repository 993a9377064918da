/*
 * Builds the TrainDatabase from the application Context via
 * AppProviders.INSTANCE.provideTrainDatabase. get() resolves the context and calls the static
 * provideTrainDatabase.
 */
package app.di2;

import android.content.Context;
import com.garratro.billet.clientv2.data.db.TrainDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TrainDatabaseFactory implements Factory<TrainDatabase> {
    public final Provider<Context> contextProvider;

    public TrainDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TrainDatabase get() {
        // No database is kept here, so each call reaches AppProviders again. RepositoryFactory is
        // the other factory in this package that takes a TrainDatabase.
        return provideTrainDatabase(contextProvider.get());
    }

    public static TrainDatabaseFactory create(Provider<Context> contextProvider) {
        return new TrainDatabaseFactory(contextProvider);
    }

    public static TrainDatabase provideTrainDatabase(Context context) {
        return AppProviders.INSTANCE.provideTrainDatabase(context);
    }
}
