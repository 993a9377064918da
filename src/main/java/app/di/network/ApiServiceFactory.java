/*
 * Supplies a PoiModule.PoiApi built from a BearerRetrofitHolder: get() reads the holder from the
 * stored provider and passes it to the static provideApiService, which hands construction to
 * PoiModule.INSTANCE.createPoiApi.
 */
package app.di.network;

import app.di3.BearerRetrofitHolder;

import l00.h_2;
import l00.s_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2
public final class ApiServiceFactory implements h_2<PoiModule.PoiApi> {
    public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

    public ApiServiceFactory(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static ApiServiceFactory create(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new ApiServiceFactory(retrofitBearerProvider);
    }

    /**
     * Static, so a caller that already holds a BearerRetrofitHolder can build the API without a
     * factory instance; the result goes through s_2.f before it is returned.
     */
    public static PoiModule.PoiApi provideApiService(BearerRetrofitHolder retrofitBearer) {
        PoiModule.PoiApi api = PoiModule.INSTANCE.createPoiApi(retrofitBearer);
        s_2.f(api);
        return api;
    }

    @Override
    public PoiModule.PoiApi get() {
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
