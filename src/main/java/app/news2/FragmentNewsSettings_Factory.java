/*
 * Fills the settings field of a FragmentNewsCompose: a() asks settingsProvider for a SettingsStore
 * on each call and passes it to injectSettings, which is static so callers already holding a store
 * can skip the provider.
 */
package app.news2;

import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.t_2;

@e_2
@l00.w_2
public final class FragmentNewsSettings_Factory implements g_2<FragmentNewsCompose> {
    public final t_2<SettingsStore> settingsProvider;

    public FragmentNewsSettings_Factory(t_2<SettingsStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    // Injects the settings field of the given fragment.
    @Override
    public void a(FragmentNewsCompose instance) {
        injectSettings(instance, settingsProvider.get());
    }

    public static g_2<FragmentNewsCompose> create(
            t_2<SettingsStore> settingsProvider) {
        return new FragmentNewsSettings_Factory(settingsProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.news.FragmentNewsCompose.settings")
    public static void injectSettings(FragmentNewsCompose instance, SettingsStore settings) {
        // Plain assignment: any earlier value is overwritten, and null is stored as given.
        instance.settings = settings;
    }
}
