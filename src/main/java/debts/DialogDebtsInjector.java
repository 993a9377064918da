/*
 * Fills the settings field of DialogDebtsCompose from a provider. injectMembers asks the provider
 * for a SettingsStore on each call and hands it to the static setter, which can also be called
 * directly.
 */
package debts;

import app.auth.SettingsStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DialogDebtsInjector implements MembersInjector<DialogDebtsCompose> {
  public final Provider<SettingsStore> settingsProvider;

  public DialogDebtsInjector(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogDebtsCompose> create(
      Provider<SettingsStore> settingsProvider) {
    return new DialogDebtsInjector(settingsProvider);
  }

  @Override
  public void injectMembers(DialogDebtsCompose instance) {
    // The provider is queried once per injection, so whether instances share one SettingsStore
    // depends on how the provider is bound.
    injectDebtsSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.debts.DialogDebtsCompose.settings")
  public static void injectDebtsSettings(DialogDebtsCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }
}
