/*
 * Fills five fields of a FragmentFeedbackSaCompose. a(...) asks each held provider for one value
 * and hands it to a matching static setter, which writes it straight to the fragment field, in the
 * order credsRepo, remoteUtils, repoUser, config, settings. create only mirrors the constructor,
 * and each setter can be used alone to set a single field.
 */
package jalladex;

import app.api.SupportApi;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.profile.ProfileRepository;

import l00.w_2;

@l00.e_2
@w_2
public final class FeedbackMembersInjector implements fz.g_2<FragmentFeedbackSaCompose> {
    public final l00.t_2<PreferenceStore> credsRepoProvider;
    public final l00.t_2<AppConfig> configProvider;
    public final l00.t_2<SupportApi> remoteUtilsProvider;
    public final l00.t_2<SettingsStore> settingsProvider;
    public final l00.t_2<ProfileRepository> userRepoProvider;

    /**
     * Constructor and create take providers in the order creds, support, profile, config,
     * settings, which matches the order a uses but not the field order. The five element types all
     * differ, so a misordered call fails to compile.
     */
    public FeedbackMembersInjector(l00.t_2<PreferenceStore> credsRepoProvider, l00.t_2<SupportApi> remoteUtilsProvider, l00.t_2<ProfileRepository> userRepoProvider, l00.t_2<AppConfig> configProvider, l00.t_2<SettingsStore> settingsProvider) {
        this.credsRepoProvider = credsRepoProvider;
        this.remoteUtilsProvider = remoteUtilsProvider;
        this.userRepoProvider = userRepoProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void a(FragmentFeedbackSaCompose feedbackFragment) {
        // Each provider is queried once per call of a, so injecting the same fragment again
        // replaces all five fields with whatever the providers return at that time.
        injectCredsRepo(feedbackFragment, this.credsRepoProvider.get());
        injectRemoteUtils(feedbackFragment, this.remoteUtilsProvider.get());
        injectUserRepo(feedbackFragment, this.userRepoProvider.get());
        injectConfig(feedbackFragment, this.configProvider.get());
        injectSettings(feedbackFragment, this.settingsProvider.get());
    }

    public static fz.g_2<FragmentFeedbackSaCompose> create(l00.t_2<PreferenceStore> credsRepoProvider, l00.t_2<SupportApi> remoteUtilsProvider, l00.t_2<ProfileRepository> userRepoProvider, l00.t_2<AppConfig> configProvider, l00.t_2<SettingsStore> settingsProvider) {
        return new FeedbackMembersInjector(credsRepoProvider, remoteUtilsProvider, userRepoProvider, configProvider, settingsProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentFeedbackSaCompose.config")
    public static void injectConfig(FragmentFeedbackSaCompose feedbackFragment, AppConfig appConfig) {
        feedbackFragment.config = appConfig;
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentFeedbackSaCompose.credsRepo")
    public static void injectCredsRepo(FragmentFeedbackSaCompose feedbackFragment, PreferenceStore preferenceStore) {
        feedbackFragment.credsRepo = preferenceStore;
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentFeedbackSaCompose.remoteUtils")
    public static void injectRemoteUtils(FragmentFeedbackSaCompose feedbackFragment, SupportApi supportApi) {
        feedbackFragment.remoteUtils = supportApi;
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentFeedbackSaCompose.repoUser")
    public static void injectUserRepo(FragmentFeedbackSaCompose feedbackFragment, ProfileRepository profileRepository) {
        // The method is named for a user repo, but it writes the fragment field repoUser, the same
        // key its annotation names.
        feedbackFragment.repoUser = profileRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.sa.FragmentFeedbackSaCompose.settings")
    public static void injectSettings(FragmentFeedbackSaCompose feedbackFragment, SettingsStore settingsStore) {
        feedbackFragment.settings = settingsStore;
    }
}
