/*
 * Fills six dependency fields of FragmentSubscriptionsCompose: config, settings, and the
 * subscription, event, tag and user repositories. The constructor, or the equivalent create,
 * stores one Provider per field, in that order. injectMembers calls get on each provider in the
 * same order and passes the result to the matching static setter. Each setter is a plain field
 * assignment, usable alone with a ready value, so a caller can set just one dependency without the
 * others.
 */
package subscriptions;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import app.billet.model.TagRepository;

import app.billet.ticket.TicketRepository;

import app.events.EventRepository;

import app.profile.ProfileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SubscriptionsMembersInjector implements MembersInjector<FragmentSubscriptionsCompose> {
	/**
	 * Providers are held rather than values, so each injectMembers call asks them again instead of
	 * reusing an earlier result.
	 */
	public final Provider<AppConfig> configProvider;

	public final Provider<SettingsStore> settingsProvider;

	public final Provider<TicketRepository> repoSubscriptionsProvider;

	public final Provider<EventRepository> repoEventsProvider;

	public final Provider<TagRepository> repoTagsProvider;

	public final Provider<ProfileRepository> repoUserProvider;

	public SubscriptionsMembersInjector(Provider<AppConfig> configProvider,
										Provider<SettingsStore> settingsProvider, Provider<TicketRepository> repoSubscriptionsProvider, Provider<EventRepository> repoEventsProvider,
										Provider<TagRepository> repoTagsProvider, Provider<ProfileRepository> repoUserProvider) {
		// Providers are stored as given; a null one fails only later, when injectMembers calls get
		// on it.
		this.configProvider = configProvider;
		this.settingsProvider = settingsProvider;
		this.repoSubscriptionsProvider = repoSubscriptionsProvider;
		this.repoEventsProvider = repoEventsProvider;
		this.repoTagsProvider = repoTagsProvider;
		this.repoUserProvider = repoUserProvider;
	}

	public static MembersInjector<FragmentSubscriptionsCompose> create(
			Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider,
			Provider<TicketRepository> repoSubscriptionsProvider,
			Provider<EventRepository> repoEventsProvider, Provider<TagRepository> repoTagsProvider,
			Provider<ProfileRepository> repoUserProvider) {
		// Same as calling the constructor; the six arguments pass through in the same order.
		return new SubscriptionsMembersInjector(configProvider, settingsProvider, repoSubscriptionsProvider, repoEventsProvider, repoTagsProvider, repoUserProvider);
	}


	@Override
	public void injectMembers(FragmentSubscriptionsCompose instance) {
		// Fields are set in this fixed order; if a provider's get throws, for example the event
		// provider, then config, settings and subscriptions are already assigned while tags and
		// user keep their old values.
		injectConfig(instance, configProvider.get());
		injectSettings(instance, settingsProvider.get());
		injectRepoSubscriptions(instance, repoSubscriptionsProvider.get());
		injectRepoEvents(instance, repoEventsProvider.get());
		injectRepoTags(instance, repoTagsProvider.get());
		injectRepoUser(instance, repoUserProvider.get());
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsCompose.config")
	public static void injectConfig(FragmentSubscriptionsCompose instance, AppConfig config) {
		// Plain assignment with no null check, so passing null leaves the field null.
		instance.config = config;
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsCompose.settings")
	public static void injectSettings(FragmentSubscriptionsCompose instance, SettingsStore settings) {
		instance.settings = settings;
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsCompose.repoSubscriptions")
	public static void injectRepoSubscriptions(FragmentSubscriptionsCompose instance,
											   TicketRepository repoSubscriptions) {
		instance.repoSubscriptions = repoSubscriptions;
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsCompose.repoEvents")
	public static void injectRepoEvents(FragmentSubscriptionsCompose instance,
										EventRepository repoEvents) {
		instance.repoEvents = repoEvents;
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsCompose.repoTags")
	public static void injectRepoTags(FragmentSubscriptionsCompose instance, TagRepository repoTags) {
		instance.repoTags = repoTags;
	}

	@InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsCompose.repoUser")
	public static void injectRepoUser(FragmentSubscriptionsCompose instance,
									  ProfileRepository repoUser) {
		// Last of the six assignments; it runs only if every earlier provider returned without
		// throwing.
		instance.repoUser = repoUser;
	}
}
