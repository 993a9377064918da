/*
 * Fills six fields of a UserProfileSaComposeFragment from t_2 sources: credsRepo as a
 * PreferenceStore, repoProfile as a ProfileRepository, repoUtils as a SupportApi, phoneDir as a
 * PhoneCountryLookup, config and settings. The constructor and create take them in that order. The
 * method a injects in that order too, with one get per source per call. The field declarations use
 * another order, which does not change behaviour.
 */
package jalladex;

import app.api.SupportApi;
import app.auth.AppConfig;
import app.auth.PhoneCountryLookup;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.profile.ProfileRepository;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class FragmentUserProfileSaCompose_MembersInjector implements g_2<UserProfileSaComposeFragment> {
    public final t_2<SupportApi> repoUtils;
    public final t_2<AppConfig> config;
    public final t_2<PhoneCountryLookup> phoneDir;
    public final t_2<PreferenceStore> credsRepo;
    public final t_2<SettingsStore> settings;
    public final t_2<ProfileRepository> repoProfile;

    /**
     * Each parameter has a distinct type argument, so passing sources in the wrong position is a
     * compile error rather than a silent mix-up.
     */
    public FragmentUserProfileSaCompose_MembersInjector(
            t_2<PreferenceStore> credsRepoProvider,
            t_2<ProfileRepository> repoProfileProvider,
            t_2<SupportApi> repoUtilsProvider,
            t_2<PhoneCountryLookup> phoneDirProvider,
            t_2<AppConfig> configProvider,
            t_2<SettingsStore> settingsProvider
    ) {
        this.credsRepo = credsRepoProvider;
        this.repoProfile = repoProfileProvider;
        this.repoUtils = repoUtilsProvider;
        this.phoneDir = phoneDirProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    public static g_2<UserProfileSaComposeFragment> create(
            t_2<PreferenceStore> credsRepoProvider,
            t_2<ProfileRepository> repoProfileProvider,
            t_2<SupportApi> repoUtilsProvider,
            t_2<PhoneCountryLookup> phoneDirProvider,
            t_2<AppConfig> configProvider,
            t_2<SettingsStore> settingsProvider
    ) {
        // Passes all six sources on in the same positions, creating a new injector on each call.
        return new FragmentUserProfileSaCompose_MembersInjector(
                credsRepoProvider,
                repoProfileProvider,
                repoUtilsProvider,
                phoneDirProvider,
                configProvider,
                settingsProvider
        );
    }

    /**
     * Assigns as given, with no null check; the same holds for every static inject method here.
     */
    @k_2("com.garratro.billet.clientv2.sa.FragmentUserProfileSaCompose.config")
    public static void injectConfig(UserProfileSaComposeFragment userProfileSaComposeFragment, AppConfig appConfig) {
        userProfileSaComposeFragment.config = appConfig;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentUserProfileSaCompose.credsRepo")
    public static void injectCredsRepo(UserProfileSaComposeFragment userProfileSaComposeFragment, PreferenceStore preferenceStore) {
        // Field names here do not follow their types, credsRepo holding a PreferenceStore for
        // example, so match by field name when changing the fragment.
        userProfileSaComposeFragment.credsRepo = preferenceStore;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentUserProfileSaCompose.phoneDir")
    public static void injectPhoneDir(UserProfileSaComposeFragment userProfileSaComposeFragment, PhoneCountryLookup phoneCountryLookup) {
        userProfileSaComposeFragment.phoneDir = phoneCountryLookup;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentUserProfileSaCompose.repoProfile")
    public static void injectRepoProfile(UserProfileSaComposeFragment userProfileSaComposeFragment, ProfileRepository profileRepository) {
        userProfileSaComposeFragment.repoProfile = profileRepository;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentUserProfileSaCompose.repoUtils")
    public static void injectRepoUtils(UserProfileSaComposeFragment userProfileSaComposeFragment, SupportApi supportApi) {
        // repoUtils receives a SupportApi; renaming the fragment field means changing this
        // assignment and its method together.
        userProfileSaComposeFragment.repoUtils = supportApi;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentUserProfileSaCompose.settings")
    public static void injectSettings(UserProfileSaComposeFragment userProfileSaComposeFragment, SettingsStore settingsStore) {
        userProfileSaComposeFragment.settings = settingsStore;
    }

    /**
     * Order example: if phoneDir.get throws, credsRepo, repoProfile and repoUtils are already
     * written, while config and settings keep their earlier values.
     */
    @Override
    public void a(UserProfileSaComposeFragment userProfileSaComposeFragment) {
        injectCredsRepo(userProfileSaComposeFragment, credsRepo.get());
        injectRepoProfile(userProfileSaComposeFragment, repoProfile.get());
        injectRepoUtils(userProfileSaComposeFragment, repoUtils.get());
        injectPhoneDir(userProfileSaComposeFragment, phoneDir.get());
        injectConfig(userProfileSaComposeFragment, config.get());
        injectSettings(userProfileSaComposeFragment, settings.get());
    }
}
