/*
 * Builds a RemoteFetchService from a BearerRetrofitHolder. get() reads the holder from the stored
 * provider and passes it to provideApiService, which leaves construction to
 * RemoteFetchModule.Companion and returns that result. create is a static equivalent of the
 * constructor.
 */
package app.intercity.data;

import app.di3.BearerRetrofitHolder;
import app.intercity.data.RemoteFetchModule.RemoteFetchService;

@l00.e_2
@l00.w_2
@l00.x_2
public final class ApiServiceFactory2 implements l00.h_2<RemoteFetchService> {
  public final l00.t_2<BearerRetrofitHolder> retrofitBearerProvider;

  public ApiServiceFactory2(l00.t_2<BearerRetrofitHolder> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public RemoteFetchService get() {
    // The provider is read again on every call, and nothing is cached here.
    return provideApiService(retrofitBearerProvider.get()) ;
  }

  public static ApiServiceFactory2 create(
      l00.t_2<BearerRetrofitHolder> retrofitBearerProvider) {
    return new ApiServiceFactory2(retrofitBearerProvider);
  }

  public static RemoteFetchService provideApiService(BearerRetrofitHolder retrofitBearer) {
    RemoteFetchService apiService = RemoteFetchModule.Companion.provideApiService(retrofitBearer);
    l00.s_2.f(apiService);
    return apiService;
  }
}
