/*
 * Dagger factory that turns a BearerRetrofitHolder into ApiModule.UserApi through
 * ApiModule.provideBearerApi. No scope is recorded, so each get resolves the holder and asks the
 * module again.
 */
package app.bitmap;

import app.di3.BearerRetrofitHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideBearerApiFactory implements Factory<ApiModule.UserApi> {
  public final Provider<BearerRetrofitHolder> retrofitBearerProvider;

  public ProvideBearerApiFactory(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public ApiModule.UserApi get() {
    return provideBearerApi(retrofitBearerProvider.get());
  }

  public static ProvideBearerApiFactory create(
      Provider<BearerRetrofitHolder> retrofitBearerProvider) {
    return new ProvideBearerApiFactory(retrofitBearerProvider);
  }

  /**
   * Static so a component can call it directly; get also delegates here, so both paths share the
   * same check.
   */
  public static ApiModule.UserApi provideBearerApi(BearerRetrofitHolder retrofitBearer) {
    ApiModule.UserApi userApi = ApiModule.INSTANCE.provideBearerApi(retrofitBearer);
    // Rejects a null result from the module.
    Preconditions.f(userApi);
    return userApi;
  }
}
