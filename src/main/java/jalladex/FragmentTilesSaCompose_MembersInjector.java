/*
 * Fills six fields of a FragmentTilesSaCompose, each from its own t_2 source: settings, config,
 * repoBinary as an ImageSource2, repoUser as a ProfileRepository, repoTags as a TagRepository and
 * hintCounters as a FlagGroup. The constructor and create take the sources in that order. The
 * method a injects in the same order, calling get once per source per call. Each static inject
 * method assigns one field directly and can be used alone.
 */
package jalladex;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.billet.model.TagRepository;
import app.images.ImageSource2;
import app.profile.ProfileRepository;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

import payment.state.FlagGroup;

@e_2
@w_2
public final class FragmentTilesSaCompose_MembersInjector implements g_2<FragmentTilesSaCompose> {
    /**
     * Fields are declared in a different order from the constructor. The constructor, create and a
     * all follow the parameter order, so adding a dependency means keeping those three in step.
     */
    public final t_2<TagRepository> repoTags;
    public final t_2<FlagGroup> hintCounters;
    public final t_2<AppConfig> config;
    public final t_2<SettingsStore> settings;
    public final t_2<ImageSource2> repoBinary;
    public final t_2<ProfileRepository> repoUser;

    public FragmentTilesSaCompose_MembersInjector(
            t_2<SettingsStore> settingsProvider,
            t_2<AppConfig> configProvider,
            t_2<ImageSource2> repoBinaryProvider,
            t_2<ProfileRepository> repoUserProvider,
            t_2<TagRepository> repoTagsProvider,
            t_2<FlagGroup> hintCountersProvider
    ) {
        this.settings = settingsProvider;
        this.config = configProvider;
        this.repoBinary = repoBinaryProvider;
        this.repoUser = repoUserProvider;
        this.repoTags = repoTagsProvider;
        this.hintCounters = hintCountersProvider;
    }

    /**
     * Forwards its six arguments unchanged and in the same positions. Every source has a different
     * type argument, so a misordered call fails to compile.
     */
    public static g_2<FragmentTilesSaCompose> create(
            t_2<SettingsStore> settingsProvider,
            t_2<AppConfig> configProvider,
            t_2<ImageSource2> repoBinaryProvider,
            t_2<ProfileRepository> repoUserProvider,
            t_2<TagRepository> repoTagsProvider,
            t_2<FlagGroup> hintCountersProvider
    ) {
        return new FragmentTilesSaCompose_MembersInjector(
                settingsProvider,
                configProvider,
                repoBinaryProvider,
                repoUserProvider,
                repoTagsProvider,
                hintCountersProvider
        );
    }

    /**
     * No static inject method here checks for null; a null from a source is stored unchanged.
     */
    @k_2("com.garratro.billet.clientv2.sa.FragmentTilesSaCompose.config")
    public static void injectConfig(FragmentTilesSaCompose fragmentTilesSaCompose, AppConfig appConfig) {
        fragmentTilesSaCompose.config = appConfig;
    }

    /**
     * hintCounters holds a FlagGroup; the method name follows the field, not the type.
     */
    @k_2("com.garratro.billet.clientv2.sa.FragmentTilesSaCompose.hintCounters")
    public static void injectHintCounters(FragmentTilesSaCompose fragmentTilesSaCompose, FlagGroup flagGroup) {
        fragmentTilesSaCompose.hintCounters = flagGroup;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentTilesSaCompose.repoBinary")
    public static void injectRepoBinary(FragmentTilesSaCompose fragmentTilesSaCompose, ImageSource2 imageSource2) {
        fragmentTilesSaCompose.repoBinary = imageSource2;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentTilesSaCompose.repoTags")
    public static void injectRepoTags(FragmentTilesSaCompose fragmentTilesSaCompose, TagRepository tagRepository) {
        fragmentTilesSaCompose.repoTags = tagRepository;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentTilesSaCompose.repoUser")
    public static void injectRepoUser(FragmentTilesSaCompose fragmentTilesSaCompose, ProfileRepository profileRepository) {
        fragmentTilesSaCompose.repoUser = profileRepository;
    }

    @k_2("com.garratro.billet.clientv2.sa.FragmentTilesSaCompose.settings")
    public static void injectSettings(FragmentTilesSaCompose fragmentTilesSaCompose, SettingsStore settingsStore) {
        fragmentTilesSaCompose.settings = settingsStore;
    }

    /**
     * Order example: settings is set first and hintCounters last. If one source's get throws
     * partway, the fields before it are already written and those after it keep their earlier
     * values.
     */
    @Override
    public void a(FragmentTilesSaCompose fragmentTilesSaCompose) {
        injectSettings(fragmentTilesSaCompose, this.settings.get());
        injectConfig(fragmentTilesSaCompose, this.config.get());
        injectRepoBinary(fragmentTilesSaCompose, this.repoBinary.get());
        injectRepoUser(fragmentTilesSaCompose, this.repoUser.get());
        injectRepoTags(fragmentTilesSaCompose, this.repoTags.get());
        injectHintCounters(fragmentTilesSaCompose, this.hintCounters.get());
    }
}
