/*
 * Sets the tag repository, account repository and settings store on a DialogVCardNewCompose. One
 * t_2 holder per dependency is kept in a final field. a reads each holder with get() and passes
 * the value to a static inject method, which assigns one dialog field. The static methods need no
 * injector instance, so a single field can be set directly.
 */
package tags.compose;

import account.AccountRepository;

import app.auth.SettingsStore;
import app.billet.model.TagRepository;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class VCardDialogInjector implements g_2<DialogVCardNewCompose> {
    public final t_2<TagRepository> repoTagsProvider;
    /**
     * Holds AccountRepository, whereas DialogDisplayCardInjector supplies AccountQueries for its
     * own repoAccounts field.
     */
    public final t_2<AccountRepository> repoAccountsProvider;
    public final t_2<SettingsStore> settingsProvider;

    public VCardDialogInjector(t_2<TagRepository> repoTagsProvider, t_2<AccountRepository> repoAccountsProvider, t_2<SettingsStore> settingsProvider) {
        this.repoTagsProvider = repoTagsProvider;
        this.repoAccountsProvider = repoAccountsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static g_2<DialogVCardNewCompose> create(t_2<TagRepository> repoTagsProvider, t_2<AccountRepository> repoAccountsProvider, t_2<SettingsStore> settingsProvider) {
        return new VCardDialogInjector(repoTagsProvider, repoAccountsProvider, settingsProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogVCardNewCompose.repoAccounts")
    public static void injectRepoAccounts(DialogVCardNewCompose dialog, AccountRepository accountRepository) {
        dialog.repoAccounts = accountRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogVCardNewCompose.repoTags")
    public static void injectRepoTags(DialogVCardNewCompose dialog, TagRepository tagRepository) {
        dialog.repoTags = tagRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogVCardNewCompose.settings")
    public static void injectSettings(DialogVCardNewCompose dialog, SettingsStore settingsStore) {
        dialog.settings = settingsStore;
    }

    @Override
    public void a(DialogVCardNewCompose dialog) {
        // Order is tags, accounts, settings. A get() that throws stops the sequence and leaves the
        // later fields untouched.
        injectRepoTags(dialog, this.repoTagsProvider.get());
        injectRepoAccounts(dialog, this.repoAccountsProvider.get());
        injectSettings(dialog, this.settingsProvider.get());
    }
}
