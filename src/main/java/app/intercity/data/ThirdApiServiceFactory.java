/*
 * Supplies TrainApiModule.StationsApi instances on demand. get pulls a BearerRetrofitHolder from
 * the stored provider and passes it to provideThirdApiService, which delegates to
 * TrainApiModule.INSTANCE. Nothing is cached, so each get call asks the module again.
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
public final class ThirdApiServiceFactory implements Factory<TrainApiModule.StationsApi> {
    public final Provider2<BearerRetrofitHolder> retrofitBearerProvider;

    public ThirdApiServiceFactory(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static ThirdApiServiceFactory create(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new ThirdApiServiceFactory(retrofitBearerProvider);
    }

    /**
     * The module's result passes through Checks.checkNotNull before it is returned.
     * StationRepositoryFactory consumes a provider of this same StationsApi type.
     */
    public static TrainApiModule.StationsApi provideThirdApiService(BearerRetrofitHolder retrofitBearer) {
        TrainApiModule.StationsApi api = TrainApiModule.INSTANCE.provideStationsApi(retrofitBearer);
        Checks.checkNotNull(api);
        return api;
    }

    @Override
    public TrainApiModule.StationsApi get() {
        return provideThirdApiService(retrofitBearerProvider.get());
    }
}
