/*
 * Supplies PassengerModule.PassengerApi instances on demand. get pulls a BearerRetrofitHolder from
 * the stored provider and passes it to provideFifthApiService, which delegates to
 * PassengerModule.INSTANCE. Nothing is cached, so each get call asks the module again.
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
public final class FifthApiServiceFactory implements Factory<PassengerModule.PassengerApi> {
    public final Provider2<BearerRetrofitHolder> retrofitBearerProvider;

    public FifthApiServiceFactory(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static FifthApiServiceFactory create(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new FifthApiServiceFactory(retrofitBearerProvider);
    }

    /**
     * The module's result passes through Checks.checkNotNull before it is returned, both to get
     * and to any direct caller of this static method.
     */
    public static PassengerModule.PassengerApi provideFifthApiService(BearerRetrofitHolder retrofitBearer) {
        PassengerModule.PassengerApi api = PassengerModule.INSTANCE.providePassengerApi(retrofitBearer);
        Checks.checkNotNull(api);
        return api;
    }

    @Override
    public PassengerModule.PassengerApi get() {
        return provideFifthApiService(retrofitBearerProvider.get());
    }
}
