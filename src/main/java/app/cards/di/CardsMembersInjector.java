/*
 * Fills four fields of FragmentCardsCompose (settings, config, repoTags and repoAccounts) from
 * Dagger providers stored at construction. injectMembers takes a value from each provider on every
 * call. Each static inject method assigns one field from a value the caller already has. create is
 * the static entry point that wraps the four providers.
 */
package app.cards.di;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import account.AccountRepository;
import app.billet.model.TagRepository;

@DaggerGenerated
@QualifierMetadata
public final class CardsMembersInjector implements MembersInjector<FragmentCardsCompose> {
   public final Provider<SettingsStore> settingsProvider;
   public final Provider<AppConfig> configProvider;
   public final Provider<TagRepository> repoTagsProvider;
   public final Provider<AccountRepository> repoAccountsProvider;

   /**
    * The providers are only stored here; nothing is resolved until injectMembers calls get() on
    * them.
    */
   public CardsMembersInjector(Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider, Provider<TagRepository> repoTagsProvider, Provider<AccountRepository> repoAccountsProvider) {
      this.settingsProvider = settingsProvider;
      this.configProvider = configProvider;
      this.repoTagsProvider = repoTagsProvider;
      this.repoAccountsProvider = repoAccountsProvider;
   }

   public static MembersInjector<FragmentCardsCompose> create(Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider, Provider<TagRepository> repoTagsProvider, Provider<AccountRepository> repoAccountsProvider) {
      return new CardsMembersInjector(settingsProvider, configProvider, repoTagsProvider, repoAccountsProvider);
   }

   /**
    * The annotation string records which field this setter writes; the three setters below follow
    * the same pattern.
    */
   @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsCompose.config")
   public static void injectConfig(FragmentCardsCompose instance, AppConfig config) {
      instance.config = config;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsCompose.repoAccounts")
   public static void injectRepoAccounts(FragmentCardsCompose instance, AccountRepository repoAccounts) {
      instance.repoAccounts = repoAccounts;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsCompose.repoTags")
   public static void injectRepoTags(FragmentCardsCompose instance, TagRepository repoTags) {
      instance.repoTags = repoTags;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsCompose.settings")
   public static void injectSettings(FragmentCardsCompose instance, SettingsStore settings) {
      instance.settings = settings;
   }

   /**
    * Fields are set in the order settings, config, repoTags, repoAccounts. A second call takes
    * fresh values from the providers and overwrites what the first call set.
    */
   @Override
   public void injectMembers(FragmentCardsCompose instance) {
      instance.settings = this.settingsProvider.get();
      instance.config = this.configProvider.get();
      instance.repoTags = this.repoTagsProvider.get();
      instance.repoAccounts = this.repoAccountsProvider.get();
   }
}
