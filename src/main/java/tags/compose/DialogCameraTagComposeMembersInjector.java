/*
 * Writes a SettingsStore and an AppConfig into the settings and config fields of a
 * DialogCameraTagCompose. The constructor, or create, stores two sources; a() reads each with
 * get() and passes the values to the static setters, which can also be called alone.
 */
package tags.compose;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class DialogCameraTagComposeMembersInjector implements g_2<DialogCameraTagCompose> {
  public final t_2<SettingsStore> settingsProvider;

  public final t_2<AppConfig> configProvider;

  public DialogCameraTagComposeMembersInjector(t_2<SettingsStore> settingsProvider,
      t_2<AppConfig> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<DialogCameraTagCompose> create(t_2<SettingsStore> settingsProvider,
      t_2<AppConfig> configProvider) {
    return new DialogCameraTagComposeMembersInjector(settingsProvider, configProvider) ;
  }

  /**
   * Each setter's annotation names the full path of the field it writes.
   */
  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogCameraTagCompose.config")
  public static void setConfig(DialogCameraTagCompose instance, AppConfig config) {
    instance.config = config;
  }

  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogCameraTagCompose.settings")
  public static void setSettings(DialogCameraTagCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }

  /**
   * get() is called on both sources every time a() runs; settings is assigned before config.
   */
  @Override
  public void a(DialogCameraTagCompose instance) {
    setSettings(instance, settingsProvider.get());
    setConfig(instance, configProvider.get());
  }
}
