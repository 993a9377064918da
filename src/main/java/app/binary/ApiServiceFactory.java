/*
 * Supplies a BinaryApi. Each get() pulls a BearerRetrofitHolder from the injected provider and
 * hands it to BinaryModule.Companion.provideBinaryApi through the static provideApiService.
 */
package app.binary;

import app.di3.BearerRetrofitHolder;
import l00.e_2;
import l00.h_2;
import l00.s_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class ApiServiceFactory implements h_2<BinaryModule.BinaryApi> {
    public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

    /**
     * Only stores the provider, so no API is built until get() runs.
     */
    public ApiServiceFactory(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static ApiServiceFactory create(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new ApiServiceFactory(retrofitBearerProvider);
    }

    public static BinaryModule.BinaryApi provideApiService(BearerRetrofitHolder retrofitBearer) {
        BinaryModule.BinaryApi binaryApi = BinaryModule.Companion.provideBinaryApi(retrofitBearer);
        s_2.f(binaryApi);
        return binaryApi;
    }

    @Override
    public BinaryModule.BinaryApi get() {
        // Looks up the provider again on every call, so each call goes through provideApiService
        // anew.
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
