/*
 * Fills the settings, config and repoPoi fields of a DialogChooseMapAddressCompose from three
 * providers. Method a reads each provider and assigns the values through the static inject methods
 * in the order settings, config, repoPoi. Each static method sets a single field and can also be
 * called on its own. create builds the same object as the constructor.
 */
package app.maps.compose;

import l00.t_2;
import l00.w_2;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.poi.PoiRepository;

@l00.e_2
@w_2
public final class MapDialogMembersInjector implements fz.g_2<DialogChooseMapAddressCompose> {
  public final t_2<AppConfig> configProvider;
  public final t_2<PoiRepository> repoPoiProvider;
  public final t_2<SettingsStore> settingsProvider;

  /**
   * The parameters come in the order settings, config, repo, which differs from the field order
   * above. Swapping two of them is caught at compile time, because each provider has a different
   * type argument.
   */
  public MapDialogMembersInjector(t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider, t_2<PoiRepository> repoPoiProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoPoiProvider = repoPoiProvider;
  }

  public static fz.g_2<DialogChooseMapAddressCompose> create(t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider, t_2<PoiRepository> repoPoiProvider) {
    return new MapDialogMembersInjector(settingsProvider, configProvider, repoPoiProvider);
  }

  @l00.k_2("com.garratro.billet.clientv2.maps.n.compose.DialogChooseMapAddressCompose.config")
  public static void injectConfig(DialogChooseMapAddressCompose chooseMapAddressDialog, AppConfig appConfig) {
    chooseMapAddressDialog.config = appConfig;
  }

  @l00.k_2("com.garratro.billet.clientv2.maps.n.compose.DialogChooseMapAddressCompose.repoPoi")
  public static void injectRepoPoi(DialogChooseMapAddressCompose chooseMapAddressDialog, PoiRepository poiRepository) {
    chooseMapAddressDialog.repoPoi = poiRepository;
  }

  @l00.k_2("com.garratro.billet.clientv2.maps.n.compose.DialogChooseMapAddressCompose.settings")
  public static void injectSettings(DialogChooseMapAddressCompose chooseMapAddressDialog, SettingsStore settingsStore) {
    chooseMapAddressDialog.settings = settingsStore;
  }

  @Override
  public void a(DialogChooseMapAddressCompose chooseMapAddressDialog) {
    // get is called on every injection, so whether two dialogs share an instance depends on each
    // provider.
    injectSettings(chooseMapAddressDialog, this.settingsProvider.get());
    injectConfig(chooseMapAddressDialog, this.configProvider.get());
    injectRepoPoi(chooseMapAddressDialog, this.repoPoiProvider.get());
  }
}
