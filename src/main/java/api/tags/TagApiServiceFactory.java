/*
 * Dagger factory for the tags API service: get pulls a BearerRetrofitHolder from its provider and
 * hands it to the static provide, which asks the NetworkModule singleton to build the service.
 */
package api.tags;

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
public final class TagApiServiceFactory implements Factory<NetworkModule.TagsApiService> {
    public final Provider<BearerRetrofitHolder> bearerProvider;

    public TagApiServiceFactory(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
        this.bearerProvider = retrofitBearerProvider;
    }

    public static TagApiServiceFactory create(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
        return new TagApiServiceFactory(retrofitBearerProvider);
    }

    public static NetworkModule.TagsApiService provide(BearerRetrofitHolder bearerRetrofitHolder) {
        NetworkModule networkModule = NetworkModule.INSTANCE;
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // this method never hands out a null service.
        return (NetworkModule.TagsApiService) Preconditions.checkNotNullFromProvides(networkModule.provideApiService(bearerRetrofitHolder));
    }

    @Override
    public NetworkModule.TagsApiService get() {
        return provide(this.bearerProvider.get());
    }
}
