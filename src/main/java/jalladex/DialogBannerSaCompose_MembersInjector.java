/*
 * Copies an AppConfig and a SettingsStore into a DialogBannerSaCompose. Construction only keeps
 * the two t_2 sources. The method a calls get on each and hands the values to the static inject
 * methods, which can also be called alone to set a single field.
 */
package jalladex;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class DialogBannerSaCompose_MembersInjector implements g_2<DialogBannerSaCompose> {
    public final t_2<AppConfig> config;
    public final t_2<SettingsStore> settings;

    public DialogBannerSaCompose_MembersInjector(t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider) {
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    public static g_2<DialogBannerSaCompose> create(t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider) {
        return new DialogBannerSaCompose_MembersInjector(configProvider, settingsProvider);
    }

    /**
     * Writes the field as given, with no null check; injectSettings does the same.
     */
    @k_2("com.garratro.billet.clientv2.sa.DialogBannerSaCompose.config")
    public static void injectConfig(DialogBannerSaCompose dialogBannerSaCompose, AppConfig appConfig) {
        dialogBannerSaCompose.config = appConfig;
    }

    @k_2("com.garratro.billet.clientv2.sa.DialogBannerSaCompose.settings")
    public static void injectSettings(DialogBannerSaCompose dialogBannerSaCompose, SettingsStore settingsStore) {
        dialogBannerSaCompose.settings = settingsStore;
    }

    /**
     * Sets config, then settings. Neither value is cached here, so each call to a reads both
     * sources again.
     */
    @Override
    public void a(DialogBannerSaCompose dialogBannerSaCompose) {
        injectConfig(dialogBannerSaCompose, this.config.get());
        injectSettings(dialogBannerSaCompose, this.settings.get());
    }
}
