/*
 * Dagger factory that builds an f0_2 from a TagRepository, an AccountRepository and a
 * TicketRepository. create and the constructor only store the providers. get() resolves all three
 * and passes them in constructor order to newInstance.
 */
package app.cards.di;

import account.AccountRepository;
import app.billet.model.TagRepository;

import app.billet.ticket.TicketRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SummaryViewModelFactory implements Factory<f0_2> {
   public final Provider<TagRepository> repoTagsProvider;
   public final Provider<AccountRepository> repoAccountsProvider;
   public final Provider<TicketRepository> mapperProvider;

   public SummaryViewModelFactory(Provider<TagRepository> repoTagsProvider, Provider<AccountRepository> repoAccountsProvider, Provider<TicketRepository> mapperProvider) {
      this.repoTagsProvider = repoTagsProvider;
      this.repoAccountsProvider = repoAccountsProvider;
      this.mapperProvider = mapperProvider;
   }

   public static SummaryViewModelFactory create(Provider<TagRepository> repoTagsProvider, Provider<AccountRepository> repoAccountsProvider, Provider<TicketRepository> mapperProvider) {
      return new SummaryViewModelFactory(repoTagsProvider, repoAccountsProvider, mapperProvider);
   }

   /**
    * Callable directly with ready values, which skips the providers.
    */
   public static f0_2 newInstance(TagRepository repoTags, AccountRepository repoAccounts, TicketRepository mapper) {
      return new f0_2(repoTags, repoAccounts, mapper);
   }

   @Override
   public f0_2 get() {
      // No instance is cached, so each call builds a new f0_2.
      return newInstance(
         this.repoTagsProvider.get(),
         this.repoAccountsProvider.get(),
         this.mapperProvider.get()
      );
   }
}
