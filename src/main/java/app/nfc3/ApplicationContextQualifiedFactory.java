/*
 * Dagger factory that builds an NfcPaymentViewModel from an NfcTagReader, a QrPaymentApi and a
 * Context, each pulled from its own provider. The QualifierMetadata annotation records that one of
 * these dependencies carries Hilt's ApplicationContext qualifier, which here is the Context.
 */
package app.nfc3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.nfc2.NfcTagReader;

import app.qrpayment.QrPaymentApi;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ApplicationContextQualifiedFactory implements Factory<NfcPaymentViewModel> {
  public final Provider<NfcTagReader> appDependencyProvider;

  public final Provider<QrPaymentApi> settingsDependencyProvider;

  public final Provider<Context> contextProvider;

  public ApplicationContextQualifiedFactory(Provider<NfcTagReader> appDependencyProvider,
      Provider<QrPaymentApi> settingsDependencyProvider, Provider<Context> contextProvider) {
    this.appDependencyProvider = appDependencyProvider;
    this.settingsDependencyProvider = settingsDependencyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NfcPaymentViewModel get() {
    // Each call asks all three providers afresh and returns a new view model; nothing is cached
    // here, so any sharing comes from how the providers themselves are scoped.
    return newInstance(appDependencyProvider.get(), settingsDependencyProvider.get(), contextProvider.get());
  }

  public static ApplicationContextQualifiedFactory create(
      Provider<NfcTagReader> appDependencyProvider,
      Provider<QrPaymentApi> settingsDependencyProvider, Provider<Context> contextProvider) {
    return new ApplicationContextQualifiedFactory(appDependencyProvider, settingsDependencyProvider, contextProvider);
  }

  /**
   * Takes ready-made dependencies in the view model constructor's order (tag reader, QR payment
   * API, context) and calls that constructor directly.
   */
  public static NfcPaymentViewModel newInstance(NfcTagReader appDependency,
      QrPaymentApi settingsDependency, Context context) {
    return new NfcPaymentViewModel(appDependency, settingsDependency, context);
  }
}
