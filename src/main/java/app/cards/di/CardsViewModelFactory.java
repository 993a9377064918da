/*
 * Dagger factory that builds a z_2 from seven dependencies: tag, event, account and ticket
 * repositories, a FareApi, an AppConfig and a PrefsStore. get() asks each provider for its value
 * and passes them in constructor order to newInstance, which calls the z_2 constructor. create
 * only stores the providers, so nothing is resolved until get() runs.
 */
package app.cards.di;

import app.api.PrefsStore;

import app.auth.AppConfig;

import app.events.EventRepository;

import app.billet.ticket.FareApi;
import app.billet.ticket.TicketRepository;

import account.AccountRepository;
import app.billet.model.TagRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CardsViewModelFactory implements Factory<z_2> {
   public final Provider<TagRepository> repoTagsProvider;
   /**
    * Field names differ from their types: cardsServiceProvider supplies the EventRepository,
    * dataSourceProvider the FareApi, mapperProvider the TicketRepository and helperProvider the
    * PrefsStore.
    */
   public final Provider<EventRepository> cardsServiceProvider;
   public final Provider<AccountRepository> repoAccountsProvider;
   public final Provider<FareApi> dataSourceProvider;
   public final Provider<TicketRepository> mapperProvider;
   public final Provider<AppConfig> configProvider;
   public final Provider<PrefsStore> helperProvider;

   public CardsViewModelFactory(Provider<TagRepository> repoTagsProvider, Provider<EventRepository> cardsServiceProvider, Provider<AccountRepository> repoAccountsProvider, Provider<FareApi> dataSourceProvider, Provider<TicketRepository> mapperProvider, Provider<AppConfig> configProvider, Provider<PrefsStore> helperProvider) {
      this.repoTagsProvider = repoTagsProvider;
      this.cardsServiceProvider = cardsServiceProvider;
      this.repoAccountsProvider = repoAccountsProvider;
      this.dataSourceProvider = dataSourceProvider;
      this.mapperProvider = mapperProvider;
      this.configProvider = configProvider;
      this.helperProvider = helperProvider;
   }

   public static CardsViewModelFactory create(Provider<TagRepository> repoTagsProvider, Provider<EventRepository> cardsServiceProvider, Provider<AccountRepository> repoAccountsProvider, Provider<FareApi> dataSourceProvider, Provider<TicketRepository> mapperProvider, Provider<AppConfig> configProvider, Provider<PrefsStore> helperProvider) {
      return new CardsViewModelFactory(repoTagsProvider, cardsServiceProvider, repoAccountsProvider, dataSourceProvider, mapperProvider, configProvider, helperProvider);
   }

   /**
    * Used by get(), and also callable directly with ready values, which bypasses the providers.
    */
   public static z_2 newInstance(TagRepository repoTags, EventRepository cardsService, AccountRepository repoAccounts, FareApi dataSource, TicketRepository mapper, AppConfig config, PrefsStore helper) {
      return new z_2(repoTags, cardsService, repoAccounts, dataSource, mapper, config, helper);
   }

   @Override
   public z_2 get() {
      // This factory keeps no instance, so every get() call constructs a new z_2 from whatever the
      // providers return at that moment.
      return newInstance(
         this.repoTagsProvider.get(),
         this.cardsServiceProvider.get(),
         this.repoAccountsProvider.get(),
         this.dataSourceProvider.get(),
         this.mapperProvider.get(),
         this.configProvider.get(),
         this.helperProvider.get()
      );
   }
}
