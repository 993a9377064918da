/*
 * Fills the settings field of a DialogDisplayNewsCompose: a() reads one SettingsStore from
 * settingsProvider on every call and hands it to the static injectSettings, which can also be
 * called directly with a store already in hand.
 */
package app.news2;

import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.t_2;

@e_2
@l00.w_2
public final class DialogDisplayNewsSettings_Factory implements g_2<DialogDisplayNewsCompose> {
    public final t_2<SettingsStore> settingsProvider;

    public DialogDisplayNewsSettings_Factory(t_2<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    // Injects the settings field of the given dialog.
    @Override
    public void a(DialogDisplayNewsCompose instance) {
        injectSettings(instance, settingsProvider.get());
    }

    /**
     * Only stores the provider, so nothing is read from it until a() runs.
     */
    public static g_2<DialogDisplayNewsCompose> create(t_2<SettingsStore> settingsProvider) {
        return new DialogDisplayNewsSettings_Factory(settingsProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.news.DialogDisplayNewsCompose.settings")
    public static void injectSettings(DialogDisplayNewsCompose instance, SettingsStore settings) {
        instance.settings = settings;
    }
}
