/*
 * Dagger factory that turns a BasicRetrofitHolder into ApiModule.DynamicUrlApi through
 * ApiModule.provideBasicApi. No scope is recorded, so each get resolves the holder and asks the
 * module again.
 */
package app.bitmap;

import app.di3.BasicRetrofitHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideBasicApiFactory implements Factory<ApiModule.DynamicUrlApi> {
  public final Provider<BasicRetrofitHolder> retrofitBasicProvider;

  public ProvideBasicApiFactory(Provider<BasicRetrofitHolder> retrofitBasicProvider) {
    this.retrofitBasicProvider = retrofitBasicProvider;
  }

  @Override
  public ApiModule.DynamicUrlApi get() {
    return provideBasicApi(retrofitBasicProvider.get());
  }

  public static ProvideBasicApiFactory create(
      Provider<BasicRetrofitHolder> retrofitBasicProvider) {
    return new ProvideBasicApiFactory(retrofitBasicProvider);
  }

  /**
   * Static so a component can call it directly; get also delegates here, so both paths share the
   * same check.
   */
  public static ApiModule.DynamicUrlApi provideBasicApi(BasicRetrofitHolder retrofitBasic) {
    ApiModule.DynamicUrlApi dynamicUrlApi = ApiModule.INSTANCE.provideBasicApi(retrofitBasic);
    // Rejects a null result from the module.
    Preconditions.f(dynamicUrlApi);
    return dynamicUrlApi;
  }
}
