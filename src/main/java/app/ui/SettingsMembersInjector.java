/*
 * Sets the settings field of a FragmentOtpSimpleCompose, either through a() from the stored
 * provider or through the static injectSettings with an explicit SettingsStore.
 */
package app.ui;

import app.auth.SettingsStore;

import fz.g_2;

import l00.t_2;
import l00.w_2;

@l00.e_2
@w_2
public final class SettingsMembersInjector implements g_2<FragmentOtpSimpleCompose> {
    public final t_2<SettingsStore> settingsProvider;

    public SettingsMembersInjector(t_2<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static g_2<FragmentOtpSimpleCompose> create(t_2<SettingsStore> settingsProvider) {
        return new SettingsMembersInjector(settingsProvider);
    }

    @Override // fz.g_2
    public void a(FragmentOtpSimpleCompose fragment) {
        // Reads the provider on every call, so each fragment gets whatever SettingsStore the
        // provider returns at that moment.
        fragment.settings = this.settingsProvider.get();
    }

    @l00.k_2("com.garratro.billet.clientv2.authorize.FragmentOtpSimpleCompose.settings")
    public static void injectSettings(FragmentOtpSimpleCompose fragment, SettingsStore settingsStore) {
        fragment.settings = settingsStore;
    }
}
