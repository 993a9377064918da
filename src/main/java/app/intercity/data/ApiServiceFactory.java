/*
 * Supplies SeatModule.SeatApi instances on demand. get pulls a BearerRetrofitHolder from the
 * stored provider and passes it to provideApiService, which delegates to SeatModule.INSTANCE.
 * Nothing is cached, so each get call asks the module again.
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
public final class ApiServiceFactory implements Factory<SeatModule.SeatApi> {
    public final Provider2<BearerRetrofitHolder> retrofitBearerProvider;

    public ApiServiceFactory(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static ApiServiceFactory create(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new ApiServiceFactory(retrofitBearerProvider);
    }

    /**
     * The module's result passes through Checks.checkNotNull before it goes back to get or to any
     * direct caller of this static method.
     */
    public static SeatModule.SeatApi provideApiService(BearerRetrofitHolder retrofitBearer) {
        SeatModule.SeatApi api = SeatModule.INSTANCE.provideSeatApi(retrofitBearer);
        Checks.checkNotNull(api);
        return api;
    }

    @Override
    public SeatModule.SeatApi get() {
        return provideApiService(retrofitBearerProvider.get());
    }
}
