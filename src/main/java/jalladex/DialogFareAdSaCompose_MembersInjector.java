/*
 * Copies three values into a FareAdDialog: an AppConfig, an ImageSource2 stored as repoBinary, and
 * a SettingsStore. The constructor and create keep the sources in that order. The method a reads
 * them in that order too, calling get once per source per call and passing each value to its
 * static inject method.
 */
package jalladex;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.images.ImageSource2;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class DialogFareAdSaCompose_MembersInjector implements g_2<FareAdDialog> {
    public final t_2<AppConfig> config;
    public final t_2<ImageSource2> repoBinary;
    public final t_2<SettingsStore> settings;

    public DialogFareAdSaCompose_MembersInjector(t_2<AppConfig> configProvider, t_2<ImageSource2> repoBinaryProvider, t_2<SettingsStore> settingsProvider) {
        this.config = configProvider;
        this.repoBinary = repoBinaryProvider;
        this.settings = settingsProvider;
    }

    public static g_2<FareAdDialog> create(t_2<AppConfig> configProvider, t_2<ImageSource2> repoBinaryProvider, t_2<SettingsStore> settingsProvider) {
        return new DialogFareAdSaCompose_MembersInjector(configProvider, repoBinaryProvider, settingsProvider);
    }

    @k_2("com.garratro.billet.clientv2.sa.DialogFareAdSaCompose.config")
    public static void injectConfig(FareAdDialog fareAdDialog, AppConfig appConfig) {
        fareAdDialog.config = appConfig;
    }

    /**
     * The field and method are named repoBinary while the type is ImageSource2; renaming the
     * dialog's field means changing this assignment as well.
     */
    @k_2("com.garratro.billet.clientv2.sa.DialogFareAdSaCompose.repoBinary")
    public static void injectRepoBinary(FareAdDialog fareAdDialog, ImageSource2 imageSource2) {
        fareAdDialog.repoBinary = imageSource2;
    }

    @k_2("com.garratro.billet.clientv2.sa.DialogFareAdSaCompose.settings")
    public static void injectSettings(FareAdDialog fareAdDialog, SettingsStore settingsStore) {
        fareAdDialog.settings = settingsStore;
    }

    /**
     * Each static method writes one field with no null check, so a null from any source is stored
     * as is.
     */
    @Override
    public void a(FareAdDialog fareAdDialog) {
        injectConfig(fareAdDialog, this.config.get());
        injectRepoBinary(fareAdDialog, this.repoBinary.get());
        injectSettings(fareAdDialog, this.settings.get());
    }
}
