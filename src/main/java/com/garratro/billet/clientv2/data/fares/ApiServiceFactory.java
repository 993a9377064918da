/*
 * Supplies the fares API client for dependency injection: get() takes a BearerRetrofitHolder from
 * its provider and hands it to FaresModule, and the static provideApiService does the same step
 * without a factory instance.
 */
package com.garratro.billet.clientv2.data.fares;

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
public final class ApiServiceFactory implements Factory<FaresModule.FaresApi> {
  public final Provider<BearerRetrofitHolder> retrofitBearerProvider;

  public ApiServiceFactory(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  public static ApiServiceFactory create(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
    return new ApiServiceFactory(retrofitBearerProvider);
  }

  public static FaresModule.FaresApi provideApiService(BearerRetrofitHolder retrofitBearer) {
    FaresModule.FaresApi faresApi = FaresModule.INSTANCE.provideApiService(retrofitBearer);
    // Throws a NullPointerException if FaresModule returns null, so a null API client never
    // reaches the places it is injected.
    Preconditions.checkNotNullFromProvides(faresApi);
    return faresApi;
  }

  @Override
  public FaresModule.FaresApi get() {
    return provideApiService(this.retrofitBearerProvider.get());
  }
}
