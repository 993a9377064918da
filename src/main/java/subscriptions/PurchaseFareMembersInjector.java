/*
 * Fills the settings, config and subscriptions repository fields of DialogPurchaseFareCompose. The
 * constructor, or the equivalent create, stores one Provider for each field. injectMembers calls
 * get on every provider and hands each result to a static setter, and each setter can also be
 * called alone with a ready value.
 */
package subscriptions;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import app.billet.ticket.TicketRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PurchaseFareMembersInjector implements MembersInjector<DialogPurchaseFareCompose> {
	/**
	 * Providers are kept rather than values, so each injection asks them afresh.
	 */
	public final Provider<SettingsStore> settingsProvider;

	public final Provider<AppConfig> configProvider;

	public final Provider<TicketRepository> repoSubscriptionsProvider;

	public PurchaseFareMembersInjector(Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider,
									   Provider<TicketRepository> repoSubscriptionsProvider) {
		this.settingsProvider = settingsProvider;
		this.configProvider = configProvider;
		this.repoSubscriptionsProvider = repoSubscriptionsProvider;
	}

	public static MembersInjector<DialogPurchaseFareCompose> create(
			Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider,
			Provider<TicketRepository> repoSubscriptionsProvider) {
		// Same as calling the constructor; the arguments pass through in the same order.
		return new PurchaseFareMembersInjector(settingsProvider, configProvider, repoSubscriptionsProvider);
	}

	@Override
	public void injectMembers(DialogPurchaseFareCompose instance) {
		// Fields are set in this fixed order; if a provider's get throws, the earlier fields are
		// already set and the later ones keep their old values.
		injectSettings(instance, settingsProvider.get());
		injectConfig(instance, configProvider.get());
		injectRepoSubscriptions(instance, repoSubscriptionsProvider.get());
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareCompose.settings")
	public static void injectSettings(DialogPurchaseFareCompose instance, SettingsStore settings) {
		instance.settings = settings;
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareCompose.config")
	public static void injectConfig(DialogPurchaseFareCompose instance, AppConfig config) {
		instance.config = config;
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareCompose.repoSubscriptions")
	public static void injectRepoSubscriptions(DialogPurchaseFareCompose instance,
											   TicketRepository repoSubscriptions) {
		// Plain assignment with no null check, so passing null leaves the field null.
		instance.repoSubscriptions = repoSubscriptions;
	}
}
