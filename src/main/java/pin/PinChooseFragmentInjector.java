/*
 * Fills the settings field of a ChoosePinFragment: create wraps a SettingsStore provider, each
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
public final class PinChooseFragmentInjector implements MembersInjector<ChoosePinFragment> {
  public final Provider2<SettingsStore> settingsProvider;

  public PinChooseFragmentInjector(Provider2<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ChoosePinFragment> create(
      Provider2<SettingsStore> settingsProvider) {
    return new PinChooseFragmentInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ChoosePinFragment instance) {
    // Calls get once per injection; whether repeated calls share one store depends on the
    // provider's binding.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.pin.FragmentChoosePinCompose.settings")
  public static void injectSettings(ChoosePinFragment instance, SettingsStore settings) {
    instance.settings = settings;
  }
}
