/*
 * Supplies the user API service. get pulls a BearerRetrofitHolder from the stored provider and
 * hands it to provideService, which asks UserApiModule.INSTANCE to build the service and passes
 * the result to s_2.f before returning it. The class annotation names javax.inject.Singleton.
 * create and the constructor only store the provider, so nothing is built until get runs.
 */
package app.di.modules;

import app.di3.BearerRetrofitHolder;

import l00.e_2;
import l00.h_2;
import l00.s_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class ApiServiceFactory implements h_2<UserApiModule.UserApi> {
    public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

    public ApiServiceFactory(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static ApiServiceFactory create(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new ApiServiceFactory(retrofitBearerProvider);
    }

    public static UserApiModule.UserApi provideService(BearerRetrofitHolder bearerRetrofitHolder) {
        UserApiModule.UserApi service = UserApiModule.INSTANCE.provideUserApi(bearerRetrofitHolder);
        s_2.f(service);
        return service;
    }

    @Override
    public UserApiModule.UserApi get() {
        return provideService(retrofitBearerProvider.get());
    }
}
