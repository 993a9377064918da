/*
 * Fills the settings and config fields of DialogWhatsNewCompose. a resolves both providers on each
 * call, and the two static methods each set one field from a value the caller supplies. create
 * wraps the constructor.
 */
package app.billet.dialogs;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class WhatsNewMembersInjector implements fz.g_2<DialogWhatsNewCompose> {
   public final t_2<SettingsStore> settingsProvider;
   public final t_2<AppConfig> configProvider;

   public WhatsNewMembersInjector(t_2<SettingsStore> settings, t_2<AppConfig> config) {
      this.settingsProvider = settings;
      this.configProvider = config;
   }

   public static fz.g_2<DialogWhatsNewCompose> create(t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider) {
      return new WhatsNewMembersInjector(settingsProvider, configProvider);
   }

   @k_2("com.garratro.billet.clientv2.dialogs.DialogWhatsNewCompose.config")
   public static void injectConfig(DialogWhatsNewCompose instance, AppConfig config) {
      instance.config = config;
   }

   @k_2("com.garratro.billet.clientv2.dialogs.DialogWhatsNewCompose.settings")
   public static void injectSettings(DialogWhatsNewCompose instance, SettingsStore settings) {
      instance.settings = settings;
   }

   @Override
   public void a(DialogWhatsNewCompose instance) {
      // settings is resolved and assigned before config; if the config provider fails, settings is
      // already set. Both fields are overwritten on every call.
      instance.settings = this.settingsProvider.get();
      instance.config = this.configProvider.get();
   }
}
