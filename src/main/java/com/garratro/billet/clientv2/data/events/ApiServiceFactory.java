/*
 * Supplies the events API. get() takes the BearerRetrofitHolder from its stored supplier and
 * passes it to provideApiService, which asks EventsApiModule.INSTANCE to build the EventsApi.
 */
package com.garratro.billet.clientv2.data.events;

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
public final class ApiServiceFactory implements h_2<EventsApiModule.EventsApi> {
  public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

  public ApiServiceFactory(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public EventsApiModule.EventsApi get() {
    return provideApiService(retrofitBearerProvider.get());
  }

  public static ApiServiceFactory create(t_2<BearerRetrofitHolder> retrofitBearerProvider) {
    return new ApiServiceFactory(retrofitBearerProvider);
  }

  public static EventsApiModule.EventsApi provideApiService(BearerRetrofitHolder retrofitBearer) {
    EventsApiModule.EventsApi api = EventsApiModule.INSTANCE.provideEventsApi(retrofitBearer);
    // The api is handed to s_2.f, and then this same reference is returned.
    s_2.f(api);
    return api;
  }
}
