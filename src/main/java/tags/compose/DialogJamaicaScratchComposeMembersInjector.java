/*
 * Writes an ImageLoader into repoAssets and a SettingsStore into settings of a
 * DialogJamaicaScratchCompose. The two sources are held from construction or create, and a() pulls
 * one value from each with get() and hands it to the matching static setter.
 */
package tags.compose;

import app.api.ImageLoader;

import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class DialogJamaicaScratchComposeMembersInjector implements g_2<DialogJamaicaScratchCompose> {
  /**
   * Source for the repoAssets field; read again on every a() call.
   */
  public final t_2<ImageLoader> repoAssetsProvider;

  public final t_2<SettingsStore> settingsProvider;

  public DialogJamaicaScratchComposeMembersInjector(t_2<ImageLoader> repoAssetsProvider,
      t_2<SettingsStore> settingsProvider) {
    this.repoAssetsProvider = repoAssetsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static g_2<DialogJamaicaScratchCompose> create(
      t_2<ImageLoader> repoAssetsProvider, t_2<SettingsStore> settingsProvider) {
    return new DialogJamaicaScratchComposeMembersInjector(repoAssetsProvider, settingsProvider) ;
  }

  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogJamaicaScratchCompose.repoAssets")
  public static void setRepoAssets(DialogJamaicaScratchCompose instance, ImageLoader repoAssets) {
    instance.repoAssets = repoAssets;
  }

  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogJamaicaScratchCompose.settings")
  public static void setSettings(DialogJamaicaScratchCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }

  /**
   * Assigns repoAssets first, then settings; the setters do no null check, so a null from either
   * get() is written as is.
   */
  @Override
  public void a(DialogJamaicaScratchCompose instance) {
    setRepoAssets(instance, repoAssetsProvider.get());
    setSettings(instance, settingsProvider.get());
  }
}
