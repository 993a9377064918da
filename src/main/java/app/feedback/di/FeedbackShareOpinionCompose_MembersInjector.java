/*
 * Copies an AppConfig and a SettingsStore into a ShareOpinionFragment. The constructor and create
 * only keep the two t_2 sources and read nothing. The method a calls get on each source and passes
 * the values to the static inject methods. Those methods assign the fragment's fields directly, so
 * either can also be called alone to set one field.
 */
package app.feedback.di;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class FeedbackShareOpinionCompose_MembersInjector implements g_2<ShareOpinionFragment> {
    public final t_2<AppConfig> config;
    public final t_2<SettingsStore> settings;

    public FeedbackShareOpinionCompose_MembersInjector(t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider) {
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    public static g_2<ShareOpinionFragment> create(t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider) {
        return new FeedbackShareOpinionCompose_MembersInjector(configProvider, settingsProvider);
    }

    /**
     * Assigns without a null check, so a null AppConfig is stored as given.
     */
    @k_2("com.garratro.billet.clientv2.feedback.FragmentShareOpinionCompose.config")
    public static void injectConfig(ShareOpinionFragment shareOpinionFragment, AppConfig appConfig) {
        shareOpinionFragment.config = appConfig;
    }

    @k_2("com.garratro.billet.clientv2.feedback.FragmentShareOpinionCompose.settings")
    public static void injectSettings(ShareOpinionFragment shareOpinionFragment, SettingsStore settingsStore) {
        shareOpinionFragment.settings = settingsStore;
    }

    /**
     * Sets config before settings and calls get again on every call, so any sharing of instances
     * between fragments comes from the sources, not from this class.
     */
    @Override
    public void a(ShareOpinionFragment shareOpinionFragment) {
        injectConfig(shareOpinionFragment, this.config.get());
        injectSettings(shareOpinionFragment, this.settings.get());
    }
}
