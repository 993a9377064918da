/*
 * Fills four fields of a FragmentWalletCompose from providers: config, account repository, tag
 * repository and settings. An instance made by create runs all four through a. The static setters
 * let the same writes happen one at a time.
 */
package app.payment.qr;

import account.AccountRepository;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.billet.model.TagRepository;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class WalletFragmentMembersInjector implements g_2<FragmentWalletCompose> {

    /**
     * The providers are kept rather than their values, so each injection asks them afresh.
     */
    public final t_2<AppConfig> configProvider;

    public final t_2<AccountRepository> repoAccountsProvider;

    public final t_2<TagRepository> repoTagsProvider;

    public final t_2<SettingsStore> settingsProvider;

    /**
     * The argument order here matches create and the field order used in a.
     */
    public WalletFragmentMembersInjector(final t_2<AppConfig> configProvider, final t_2<AccountRepository> repoAccountsProvider, final t_2<TagRepository> repoTagsProvider, final t_2<SettingsStore> settingsProvider) {
        this.configProvider = configProvider;
        this.repoAccountsProvider = repoAccountsProvider;
        this.repoTagsProvider = repoTagsProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Fetches and writes in a fixed order: config, accounts, tags, settings. If a provider's get
     * throws, the fields before it are already set and the rest keep their earlier values.
     */
    @Override
    public void a(final FragmentWalletCompose instance) {
        injectConfig(instance, this.configProvider.get());
        injectRepoAccounts(instance, this.repoAccountsProvider.get());
        injectRepoTags(instance, this.repoTagsProvider.get());
        injectSettings(instance, this.settingsProvider.get());
    }

    /**
     * Plain factory method that adds nothing beyond the constructor.
     */
    public static g_2<FragmentWalletCompose> create(final t_2<AppConfig> configProvider, final t_2<AccountRepository> repoAccountsProvider, final t_2<TagRepository> repoTagsProvider, final t_2<SettingsStore> settingsProvider) {
        return new WalletFragmentMembersInjector(configProvider,repoAccountsProvider,repoTagsProvider,settingsProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.payment.FragmentWalletCompose.config")
    public static void injectConfig(final FragmentWalletCompose instance, final AppConfig config) {
        instance.config = config;
    }

    @l00.k_2("com.garratro.billet.clientv2.payment.FragmentWalletCompose.repoAccounts")
    public static void injectRepoAccounts(final FragmentWalletCompose instance, final AccountRepository repoAccounts) {
        instance.repoAccounts = repoAccounts;
    }

    /**
     * The target field is repotags with a lower-case t, the same spelling that the annotation
     * string carries.
     */
    @l00.k_2("com.garratro.billet.clientv2.payment.FragmentWalletCompose.repotags")
    public static void injectRepoTags(final FragmentWalletCompose instance, final TagRepository repoTags) {
        instance.repotags = repoTags;
    }

    @l00.k_2("com.garratro.billet.clientv2.payment.FragmentWalletCompose.settings")
    public static void injectSettings(final FragmentWalletCompose instance, final SettingsStore settings) {
        instance.settings = settings;
    }
}
