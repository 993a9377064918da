/*
 * Dagger-style factory that builds an NfcTagReader from a context, a settings store, a file cache
 * and a receiver class name. Each get() pulls a value from every provider and passes them through
 * newInstance to NfcRepoFactory.INSTANCE.create. Callers can also call newInstance directly,
 * without providers.
 */
package app.nfc;

import android.content.Context;

import app.api.FileCache;
import app.auth.SettingsStore;

import app.nfc2.NfcTagReader;

import app.onboard.DaggerGenerated;
import app.onboard.Factory;
import app.onboard.Provider;
import app.onboard.QualifierMetadata;
import app.onboard.ScopeMetadata;

/**
 * The scope and qualifier annotations are metadata only, and the class itself holds no cached
 * NfcTagReader.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "javax.inject.Named"})
@DaggerGenerated
public final class ReaderServiceFactory implements Factory<NfcTagReader> {
  public final Provider<Context> contextProvider;

  public final Provider<SettingsStore> settingsProvider;

  public final Provider<FileCache> loggerProvider;

  public final Provider<String> receiverClassNameProvider;

  public ReaderServiceFactory(Provider<Context> contextProvider,
      Provider<SettingsStore> settingsProvider, Provider<FileCache> loggerProvider,
      Provider<String> receiverClassNameProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.receiverClassNameProvider = receiverClassNameProvider;
  }

  @Override
  public NfcTagReader get() {
    // The providers are read in constructor order and create is invoked again on each call.
    return newInstance(contextProvider.get(), settingsProvider.get(), loggerProvider.get(), receiverClassNameProvider.get());
  }

  // Same as the constructor: the providers are stored, not invoked, until get().
  public static ReaderServiceFactory create(Provider<Context> contextProvider,
      Provider<SettingsStore> settingsProvider, Provider<FileCache> loggerProvider,
      Provider<String> receiverClassNameProvider) {
    return new ReaderServiceFactory(contextProvider, settingsProvider, loggerProvider, receiverClassNameProvider);
  }

  public static NfcTagReader newInstance(Context context, SettingsStore settings,
      FileCache logger, String receiverClassName) {
    return NfcRepoFactory.INSTANCE.create(context, settings, logger, receiverClassName);
  }
}
