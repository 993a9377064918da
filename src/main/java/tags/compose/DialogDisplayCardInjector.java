/*
 * Supplies a DialogDisplayCardCompose with six dependencies: event, tag, ticket and account
 * repositories, the app config and the settings store. Each dependency arrives as a t_2 holder
 * kept in a final field. On each call, a calls get() once on every holder and forwards each result
 * to a static inject method, which assigns one dialog field. The static methods bypass the
 * holders, so a caller with ready instances can set fields one at a time without building an
 * injector.
 */
package tags.compose;

import account.AccountQueries;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.billet.model.TagRepository;
import app.billet.ticket.TicketRepository;
import app.events.EventRepository;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class DialogDisplayCardInjector implements g_2<DialogDisplayCardCompose> {
    public final t_2<EventRepository> eventsRepoProvider;
    public final t_2<AppConfig> configProvider;
    public final t_2<SettingsStore> settingsProvider;
    public final t_2<TagRepository> tagsRepoProvider;
    /**
     * Holds a TicketRepository even though its name speaks of subscriptions; its value ends up in
     * the dialog's repoSubscriptions field.
     */
    public final t_2<TicketRepository> subscriptionsRepoProvider;
    /**
     * Holds AccountQueries, not an account repository type, so the dialog's repoAccounts field
     * must be able to take an AccountQueries value.
     */
    public final t_2<AccountQueries> accountsRepoProvider;

    public DialogDisplayCardInjector(
            t_2<EventRepository> eventsRepoProvider,
            t_2<AppConfig> configProvider,
            t_2<SettingsStore> settingsProvider,
            t_2<TagRepository> tagsRepoProvider,
            t_2<TicketRepository> subscriptionsRepoProvider,
            t_2<AccountQueries> accountsRepoProvider) {
        this.eventsRepoProvider = eventsRepoProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.tagsRepoProvider = tagsRepoProvider;
        this.subscriptionsRepoProvider = subscriptionsRepoProvider;
        this.accountsRepoProvider = accountsRepoProvider;
    }

    /**
     * Returns the new injector through its g_2 interface; each argument goes to the constructor in
     * the same position.
     */
    public static g_2<DialogDisplayCardCompose> create(
            t_2<EventRepository> eventsRepoProvider,
            t_2<AppConfig> configProvider,
            t_2<SettingsStore> settingsProvider,
            t_2<TagRepository> tagsRepoProvider,
            t_2<TicketRepository> subscriptionsRepoProvider,
            t_2<AccountQueries> accountsRepoProvider) {
        return new DialogDisplayCardInjector(
                eventsRepoProvider,
                configProvider,
                settingsProvider,
                tagsRepoProvider,
                subscriptionsRepoProvider,
                accountsRepoProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogDisplayCardCompose.config")
    public static void injectConfig(DialogDisplayCardCompose dialogDisplayCardCompose, AppConfig appConfig) {
        dialogDisplayCardCompose.config = appConfig;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogDisplayCardCompose.repoAccounts")
    public static void injectRepoAccounts(DialogDisplayCardCompose dialogDisplayCardCompose, AccountQueries accountRepository) {
        dialogDisplayCardCompose.repoAccounts = accountRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogDisplayCardCompose.repoEvents")
    public static void injectRepoEvents(DialogDisplayCardCompose dialogDisplayCardCompose, EventRepository eventsRepository) {
        dialogDisplayCardCompose.repoEvents = eventsRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogDisplayCardCompose.repoSubscriptions")
    public static void injectRepoSubscriptions(DialogDisplayCardCompose dialogDisplayCardCompose, TicketRepository subscriptionsRepository) {
        dialogDisplayCardCompose.repoSubscriptions = subscriptionsRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogDisplayCardCompose.repoTags")
    public static void injectRepoTags(DialogDisplayCardCompose dialogDisplayCardCompose, TagRepository tagRepository) {
        dialogDisplayCardCompose.repoTags = tagRepository;
    }

    @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogDisplayCardCompose.settings")
    public static void injectSettings(DialogDisplayCardCompose dialogDisplayCardCompose, SettingsStore settingsStore) {
        dialogDisplayCardCompose.settings = settingsStore;
    }

    @Override
    public void a(DialogDisplayCardCompose dialogDisplayCardCompose) {
        // Assignments run in the order events, config, settings, tags, subscriptions, accounts. A
        // get() that throws stops the sequence, leaving the dialog partly filled with the later
        // fields unchanged.
        injectRepoEvents(dialogDisplayCardCompose, this.eventsRepoProvider.get());
        injectConfig(dialogDisplayCardCompose, this.configProvider.get());
        injectSettings(dialogDisplayCardCompose, this.settingsProvider.get());
        injectRepoTags(dialogDisplayCardCompose, this.tagsRepoProvider.get());
        injectRepoSubscriptions(dialogDisplayCardCompose, this.subscriptionsRepoProvider.get());
        injectRepoAccounts(dialogDisplayCardCompose, this.accountsRepoProvider.get());
    }
}
