/*
 * Fills four fields of a FragmentMainSa from t_2 sources: an AppConfig, a SettingsStore, a
 * PrefsStore kept as messageBus, and a ProfileRepository kept as repoUser. The constructor and
 * create take them in the order config, settings, messageBus, repoUser, which differs from the
 * order of the field declarations. The method a injects in that same parameter order.
 */
package jalladex;

import app.api.PrefsStore;
import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.profile.ProfileRepository;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class FragmentMainSaCompose_MembersInjector implements g_2<FragmentMainSa> {
    /**
     * Declared in a different order from the constructor parameters; the distinct type arguments
     * make a swapped source a compile error rather than a silent mix-up.
     */
    public final t_2<AppConfig> config;
    public final t_2<PrefsStore> messageBus;
    public final t_2<SettingsStore> settings;
    public final t_2<ProfileRepository> repoUser;

    public FragmentMainSaCompose_MembersInjector(
            t_2<AppConfig> configProvider,
            t_2<SettingsStore> settingsProvider,
            t_2<PrefsStore> messageBusProvider,
            t_2<ProfileRepository> repoUserProvider
    ) {
        this.config = configProvider;
        this.settings = settingsProvider;
        this.messageBus = messageBusProvider;
        this.repoUser = repoUserProvider;
    }

    public static g_2<FragmentMainSa> create(
            t_2<AppConfig> configProvider,
            t_2<SettingsStore> settingsProvider,
            t_2<PrefsStore> messageBusProvider,
            t_2<ProfileRepository> repoUserProvider
    ) {
        return new FragmentMainSaCompose_MembersInjector(configProvider, settingsProvider, messageBusProvider, repoUserProvider);
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentMainSaCompose.config")
    public static void injectConfig(FragmentMainSa fragmentMainSa, AppConfig appConfig) {
        // Writes appConfig, not a field named config, so the fragment's field name differs from
        // this method's name.
        fragmentMainSa.appConfig = appConfig;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentMainSaCompose.messageBus")
    public static void injectMessageBus(FragmentMainSa fragmentMainSa, PrefsStore prefsStore) {
        fragmentMainSa.messageBus = prefsStore;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentMainSaCompose.repoUser")
    public static void injectRepoUser(FragmentMainSa fragmentMainSa, ProfileRepository profileRepository) {
        // Likewise writes userRepo while the source and method are named repoUser.
        fragmentMainSa.userRepo = profileRepository;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentMainSaCompose.settings")
    public static void injectSettings(FragmentMainSa fragmentMainSa, SettingsStore settingsStore) {
        fragmentMainSa.settings = settingsStore;
    }

    /**
     * Each call runs get on all four sources again and stores the results unchecked, so a null is
     * written as is.
     */
    @Override
    public void a(FragmentMainSa fragmentMainSa) {
        injectConfig(fragmentMainSa, config.get());
        injectSettings(fragmentMainSa, settings.get());
        injectMessageBus(fragmentMainSa, messageBus.get());
        injectRepoUser(fragmentMainSa, repoUser.get());
    }
}
