/*
 * Sets the single settings field of a FragmentUnderConstructionSaCompose through Dagger's
 * MembersInjector. injectMembers takes one SettingsStore from the stored provider and hands it to
 * the static setter, which can also be called directly with a value already in hand.
 */
package jalladex;

import app.auth.SettingsStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FragmentUnderConstructionSaComposeInjector implements MembersInjector<FragmentUnderConstructionSaCompose> {
  public final Provider<SettingsStore> settingsProvider;

  public FragmentUnderConstructionSaComposeInjector(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentUnderConstructionSaCompose> create(
      Provider<SettingsStore> settingsProvider) {
    return new FragmentUnderConstructionSaComposeInjector(settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentUnderConstructionSaCompose.settings")
  public static void injectSettings(FragmentUnderConstructionSaCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentUnderConstructionSaCompose instance) {
    // Each call requests a value from the provider again, so a repeated injectMembers replaces the
    // field with whatever the binding returns at that moment.
    injectSettings(instance, settingsProvider.get());
  }
}
