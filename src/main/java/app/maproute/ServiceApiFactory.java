/*
 * Dagger factory that obtains the RouteApi by passing a BearerRetrofitHolder from its provider to
 * RouteRepoModule's provideRouteApi.
 */
package app.maproute;

import app.di3.BearerRetrofitHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceApiFactory implements Factory<RouteRepoModule.RouteApi> {
    public final Provider<BearerRetrofitHolder> retrofitBearerProvider;

    public ServiceApiFactory(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static ServiceApiFactory create(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
        return new ServiceApiFactory(retrofitBearerProvider);
    }

    public static RouteRepoModule.RouteApi provideServiceApi(BearerRetrofitHolder bearerRetrofitHolder) {
        RouteRepoModule.RouteApi provideRouteApi = RouteRepoModule.Companion.provideRouteApi(bearerRetrofitHolder);
        // Throws a NullPointerException at once if the module method returns null, so a
        // non-nullable binding never hands null to its consumers.
        Preconditions.checkNotNullFromProvides(provideRouteApi);
        return provideRouteApi;
    }

    @Override
    public RouteRepoModule.RouteApi get() {
        // The holder is resolved again on every call; any caching of the RouteApi depends on
        // scoping outside this factory.
        return provideServiceApi(this.retrofitBearerProvider.get());
    }
}
