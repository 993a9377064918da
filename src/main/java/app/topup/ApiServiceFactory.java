/*
 * Factory for the payment API: get resolves a BearerRetrofitHolder from its provider and passes it
 * to provideApiService, which obtains the API from PaymentApiModule.INSTANCE.
 */
package app.topup;

import l00.w_2;
import l00.x_2;

/** Factory that provides the payment API service. */
@l00.e_2
@w_2
@x_2
public final class ApiServiceFactory implements l00.h_2<PaymentApiModule.PaymentApi> {

    public final l00.t_2<app.di3.BearerRetrofitHolder> retrofitBearerProvider;

    public ApiServiceFactory(l00.t_2<app.di3.BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

	@Override
	public PaymentApiModule.PaymentApi get() {
		return provideApiService(retrofitBearerProvider.get());
	}

    public static ApiServiceFactory create(l00.t_2<app.di3.BearerRetrofitHolder> retrofitBearerProvider) {
        return new ApiServiceFactory(retrofitBearerProvider);
    }

    public static PaymentApiModule.PaymentApi provideApiService(app.di3.BearerRetrofitHolder retrofitBearer) {
        // The module builds the service, and the result passes through l00.s_2.f before it is
        // returned; nothing is cached here, so each get repeats the module call.
        PaymentApiModule.PaymentApi apiService = PaymentApiModule.INSTANCE.providePaymentApi(retrofitBearer);
        l00.s_2.f(apiService);
        return apiService;
    }

}
