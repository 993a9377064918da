package app.intercity.data;

import app.di3.BearerRetrofitHolder;

import inject.Checks;
import inject.Factory;
import inject.GeneratedMarker;
import inject.Provider2;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

/**
 * Supplies TicketModule.TicketsApi from a BearerRetrofitHolder. SearchRepositoryFactory takes this
 * type as its apiService input.
 */
@ScopeMetadata
@QualifierMetadata
@GeneratedMarker
public final class SecondApiServiceFactory implements Factory<TicketModule.TicketsApi> {
    public final Provider2<BearerRetrofitHolder> retrofitBearerProvider;

    public SecondApiServiceFactory(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static SecondApiServiceFactory create(Provider2<BearerRetrofitHolder> retrofitBearerProvider) {
        return new SecondApiServiceFactory(retrofitBearerProvider);
    }

    /**
     * The api passes Checks.checkNotNull before it is returned. No instance is kept, so each call
     * asks TicketModule again.
     */
    public static TicketModule.TicketsApi provideSecondApiService(BearerRetrofitHolder retrofitBearer) {
        TicketModule.TicketsApi api = TicketModule.INSTANCE.provideTicketsApi(retrofitBearer);
        Checks.checkNotNull(api);
        return api;
    }

    @Override
    public TicketModule.TicketsApi get() {
        return provideSecondApiService(retrofitBearerProvider.get());
    }
}
