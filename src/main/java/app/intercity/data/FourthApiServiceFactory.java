/*
 * Supplies IntercityModule.TripSearchApi instances on demand. get pulls a BearerRetrofitHolder
 * from the stored provider and passes it to provideFourthApiService, which delegates to
 * IntercityModule.INSTANCE. Nothing is cached, so each get call asks the module again.
 */
package app.intercity.data;

import app.di3.BearerRetrofitHolder;

import inject.Checks;
import inject.Factory;
import inject.GeneratedMarker;
import inject.Provider2;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@GeneratedMarker
public final class FourthApiServiceFactory implements Factory<IntercityModule.TripSearchApi> {
    public final Provider2<BearerRetrofitHolder> retrofitBearerProvider;

    public FourthApiServiceFactory(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static FourthApiServiceFactory create(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new FourthApiServiceFactory(retrofitBearerProvider);
    }

    /**
     * The module's result passes through Checks.checkNotNull before it is returned.
     * TrainRepositoryFactory takes a provider of this same TripSearchApi type.
     */
    public static IntercityModule.TripSearchApi provideFourthApiService(BearerRetrofitHolder retrofitBearer) {
        IntercityModule.TripSearchApi api = IntercityModule.INSTANCE.provideTripSearchApi(retrofitBearer);
        Checks.checkNotNull(api);
        return api;
    }

    @Override
    public IntercityModule.TripSearchApi get() {
        return provideFourthApiService(retrofitBearerProvider.get());
    }
}
