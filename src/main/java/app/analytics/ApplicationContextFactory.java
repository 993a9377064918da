/*
 * Dagger factory that produces an AnalyticsTracker by taking a Context from its provider and
 * handing it to AnalyticsModule.INSTANCE.provideAnalyticsTracker. The static create and provide
 * let generated code build the factory, or reach the module method without an instance.
 */
package app.analytics;

import android.content.Context;

import inject.DaggerGenerated;
import inject.Factory;
import inject.Provider2;
import inject.QualifierMetadata;
import inject.ScopeMetadata;

import tracking.AnalyticsTracker;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class ApplicationContextFactory implements Factory<AnalyticsTracker> {
  public final Provider2<Context> contextProvider;

  public ApplicationContextFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Reads the provider anew on every get call.
    return provide(contextProvider.get());
  }

  public static ApplicationContextFactory create(Provider2<Context> contextProvider) {
    return new ApplicationContextFactory(contextProvider);
  }

  public static AnalyticsTracker provide(Context context) {
    return AnalyticsModule.INSTANCE.provideAnalyticsTracker(context);
  }
}
