/*
 * Supplies an OtherRepoApiModule.OtherApiService: get() reads a BearerRetrofitHolder from the held
 * t_2 handle and passes it to the static provideApiService, which builds the service through
 * OtherRepoApiModule.instance. Nothing is kept here, so each get() call asks the module again.
 */
package com.garratro.billet.clientv2.data.other;

import app.di3.BearerRetrofitHolder;

import l00.s_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@l00.e_2
@w_2
@x_2
public final class ApiServiceFactory implements l00.h_2<OtherRepoApiModule.OtherApiService> {
    public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

    public ApiServiceFactory(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    @Override
    public OtherRepoApiModule.OtherApiService get() {
        return provideApiService(retrofitBearerProvider.get());
    }

    public static ApiServiceFactory create(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new ApiServiceFactory(retrofitBearerProvider);
    }

    public static OtherRepoApiModule.OtherApiService provideApiService(BearerRetrofitHolder retrofitBearer) {
        OtherRepoApiModule.OtherApiService apiService = OtherRepoApiModule.instance.provideApiService(retrofitBearer);
        // The built service goes through s_2.f before it is returned, both from get() and from
        // direct static calls.
        s_2.f(apiService);
        return apiService;
    }
}
