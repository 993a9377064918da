/*
 * Fills the settings field of DialogCancelOkCompose. a takes the value from the stored provider on
 * each call, while the static injectSettings assigns a value that the caller already has. create
 * wraps the constructor.
 */
package app.billet.dialogs;

import app.auth.SettingsStore;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class SettingsMembersInjector implements fz.g_2<DialogCancelOkCompose> {
   public final t_2<SettingsStore> settingsProvider;

   public SettingsMembersInjector(t_2<SettingsStore> settings) {
      this.settingsProvider = settings;
   }

   public static fz.g_2<DialogCancelOkCompose> create(t_2<SettingsStore> settingsProvider) {
      return new SettingsMembersInjector(settingsProvider);
   }

   /**
    * The annotation string names the target field; assigning a new value replaces any earlier one.
    */
   @k_2("com.garratro.billet.clientv2.dialogs.DialogCancelOkCompose.settings")
   public static void injectSettings(DialogCancelOkCompose instance, SettingsStore settings) {
      instance.settings = settings;
   }

   @Override
   public void a(DialogCancelOkCompose instance) {
      instance.settings = this.settingsProvider.get();
   }
}
