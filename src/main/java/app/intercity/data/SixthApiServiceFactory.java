/*
 * Supplies StationModule.StationApi instances on demand. get pulls a BearerRetrofitHolder from the
 * stored provider and passes it to provideSixthApiService, which delegates to
 * StationModule.INSTANCE. Nothing is cached, so each get call asks the module again.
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
public final class SixthApiServiceFactory implements Factory<StationModule.StationApi> {
    public final Provider2<BearerRetrofitHolder> retrofitBearerProvider;

    public SixthApiServiceFactory(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static SixthApiServiceFactory create(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new SixthApiServiceFactory(retrofitBearerProvider);
    }

    /**
     * The module's result passes through Checks.checkNotNull before it is returned, both to get
     * and to any direct caller of this static method.
     */
    public static StationModule.StationApi provideSixthApiService(BearerRetrofitHolder retrofitBearer) {
        StationModule.StationApi api = StationModule.INSTANCE.provideStationApi(retrofitBearer);
        Checks.checkNotNull(api);
        return api;
    }

    @Override
    public StationModule.StationApi get() {
        return provideSixthApiService(retrofitBearerProvider.get());
    }
}
