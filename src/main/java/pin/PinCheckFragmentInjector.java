/*
 * Fills the settings field of a PinCheckFragment: create wraps a SettingsStore provider, each
 * injectMembers call takes one value from it and stores it through injectSettings. injectSettings
 * can also be called directly with a ready store.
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
public final class PinCheckFragmentInjector implements MembersInjector<PinCheckFragment> {
  public final Provider2<SettingsStore> settingsProvider;

  public PinCheckFragmentInjector(Provider2<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PinCheckFragment> create(
      Provider2<SettingsStore> settingsProvider) {
    return new PinCheckFragmentInjector(settingsProvider);
  }

  @Override
  public void injectMembers(PinCheckFragment instance) {
    // Calls get once per injection; whether repeated calls share one store depends on the
    // provider's binding.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.pin.FragmentPinCheckCompose.settings")
  public static void injectSettings(PinCheckFragment instance, SettingsStore settings) {
    instance.settings = settings;
  }
}
