/*
 * Produces FormApiService instances. get resolves a BearerRetrofitHolder from the provider and
 * passes it to the static provideApiService. That method delegates to
 * FormModule.INSTANCE.provideFormApiService and checks the result before returning it. Nothing is
 * cached, so each get builds through the module again.
 */
package app.formfield;

import app.di3.BearerRetrofitHolder;

import internal.DaggerGenerated;
import internal.Factory;
import internal.Preconditions;
import internal.Provider;
import internal.QualifierMetadata;
import internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceFactory implements Factory<FormModule.FormApiService> {
    /**
     * Queried again on every get call.
     */
    public final Provider<BearerRetrofitHolder> bearerProvider;

    public ApiServiceFactory(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
        this.bearerProvider = retrofitBearerProvider;
    }

    @Override // internal.Provider
    public FormModule.FormApiService get() {
        return provideApiService(this.bearerProvider.get());
    }

    public static ApiServiceFactory create(Provider<BearerRetrofitHolder> retrofitBearerProvider) {
        return new ApiServiceFactory(retrofitBearerProvider);
    }

    public static FormModule.FormApiService provideApiService(BearerRetrofitHolder retrofitBearer) {
        FormModule.FormApiService provideFormApiService = FormModule.INSTANCE.provideFormApiService(retrofitBearer);
        // The result passes through checkNotNullFromProvides here, so callers that use this static
        // method directly get the same check as callers of get.
        Preconditions.checkNotNullFromProvides(provideFormApiService);
        return provideFormApiService;
    }
}
