/*
 * Provides AccountModule.AccountApi by resolving a BearerRetrofitHolder and passing it to
 * AccountModule.INSTANCE.getProvideAccountApi. The result is passed to s_2.f before it is
 * returned.
 */
package accounts;

import l00.s_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

import app.di3.BearerRetrofitHolder;

@l00.e_2
@w_2
@x_2
public final class ApiServiceFactory implements l00.h_2<AccountModule.AccountApi> {
   public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

   public ApiServiceFactory(t_2<BearerRetrofitHolder> retrofitBearer) {
      this.retrofitBearerProvider = retrofitBearer;
   }

   public static ApiServiceFactory create(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
      return new ApiServiceFactory(retrofitBearerProvider);
   }

   public static AccountModule.AccountApi provideApiService(BearerRetrofitHolder retrofitBearer) {
      AccountModule.AccountApi api = AccountModule.INSTANCE.getProvideAccountApi(retrofitBearer);
      s_2.f(api);
      return api;
   }

   @Override
   public AccountModule.AccountApi get() {
      // The holder is resolved again on each call; nothing is cached here.
      return provideApiService(this.retrofitBearerProvider.get());
   }
}
