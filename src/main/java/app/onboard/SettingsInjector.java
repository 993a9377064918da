/*
 * Member injector that fills OnboardSaFragment.settings. On every call, a fetches a SettingsStore
 * from the stored provider and assigns it through injectSettings, which other code can also call
 * directly.
 */
package app.onboard;

import app.auth.SettingsStore;
import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class SettingsInjector implements fz.g_2<OnboardSaFragment> {
  public final t_2<SettingsStore> settingsProvider;

  public SettingsInjector(t_2<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static fz.g_2<OnboardSaFragment> create(t_2<SettingsStore> settingsProvider) {
    return new SettingsInjector(settingsProvider);
  }

  @l00.k_2("com.garratro.billet.clientv2.onboard.FragmentOnboardSaCompose.settings")
  public static void injectSettings(OnboardSaFragment instance, SettingsStore settings) {
    instance.settings = settings;
  }

  @Override
  public void a(OnboardSaFragment instance) {
    injectSettings(instance, settingsProvider.get());
  }
}
