/*
 * Fills the settings and config fields of a FragmentShowQrCompose from two providers, either
 * through an instance made by create or through the static setters.
 */
package app.payment.qr;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class QrMembersInjectorFactory implements g_2<FragmentShowQrCompose> {

  public final t_2<SettingsStore> settingsProvider;

  public final t_2<AppConfig> configProvider;


  public QrMembersInjectorFactory(t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Calls each provider's get once per fragment, settings first and then config; whether two
   * fragments share an object depends on the providers.
   */
  @Override
  public void a(FragmentShowQrCompose instance) {
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static g_2<FragmentShowQrCompose> create(t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider) {
    return new QrMembersInjectorFactory(settingsProvider, configProvider);
  }

  /**
   * Writes the field directly, so it works without a factory instance.
   */
  @l00.k_2("com.garratro.billet.clientv2.payment.FragmentShowQrCompose.config")
  public static void injectConfig(final FragmentShowQrCompose instance, final AppConfig config) {
    instance.config = config;
  }

  @l00.k_2("com.garratro.billet.clientv2.payment.FragmentShowQrCompose.settings")
  public static void injectSettings(final FragmentShowQrCompose instance, final SettingsStore settings) {
    instance.settings = settings;
  }
}
