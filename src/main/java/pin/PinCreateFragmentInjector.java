/*
 * Fills the settings field of a FragmentPinCreateCompose: create wraps a SettingsStore provider,
 * each injectMembers call takes one value from it and stores it through injectSettings.
 * injectSettings can also be called directly with a ready store.
 */
package pin;

import app.auth.SettingsStore;

import injection.MembersInjector;

import injectionsupport.DaggerGenerated;
import injectionsupport.InjectedFieldSignature;
import injectionsupport.Provider2;
import injectionsupport.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PinCreateFragmentInjector implements MembersInjector<FragmentPinCreateCompose> {
  public final Provider2<SettingsStore> settingsProvider;

  public PinCreateFragmentInjector(Provider2<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentPinCreateCompose> create(
      Provider2<SettingsStore> settingsProvider) {
    return new PinCreateFragmentInjector(settingsProvider);
  }

  @Override
  public void injectMembers(FragmentPinCreateCompose instance) {
    // Calls get once per injection; whether repeated calls share one store depends on the
    // provider's binding.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.pin.FragmentPinCreateCompose.settings")
  public static void injectSettings(FragmentPinCreateCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }
}
