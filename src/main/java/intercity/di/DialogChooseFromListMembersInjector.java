/*
 * Sets the settings field of a ChooseFromListDialog from a SettingsStore provider. injectMembers
 * asks the provider for a value on each call and passes it to the static injectSettings, which can
 * also be called directly with a ready value.
 */
package intercity.di;

import app.auth.SettingsStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DialogChooseFromListMembersInjector implements MembersInjector<ChooseFromListDialog> {
  public final Provider<SettingsStore> settingsProvider;

  public DialogChooseFromListMembersInjector(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ChooseFromListDialog> create(
      Provider<SettingsStore> settingsProvider) {
    return new DialogChooseFromListMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ChooseFromListDialog instance) {
    // get runs on every injection, so injecting twice assigns whatever the provider returns the
    // second time.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.intercity.compose.DialogChooseFromListCompose.settings")
  public static void injectSettings(ChooseFromListDialog instance, SettingsStore settings) {
    instance.settings = settings;
  }
}
