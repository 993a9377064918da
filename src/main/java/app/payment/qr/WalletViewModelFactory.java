/*
 * Builds h0_2 objects from six providers. get fetches one value from each provider and passes them
 * to newInstance, which calls the h0_2 constructor. create is a static shortcut to the
 * constructor.
 */
package app.payment.qr;

import account.AccountRepository;

import app.auth.AppConfig;
import app.billet.model.TagRepository;
import app.billet.ticket.FareApi;
import app.billet.ticket.TicketRepository;
import app.payment2.TransitPaymentApi;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class WalletViewModelFactory implements h_2<h0_2> {


  /**
   * Takes its arguments in the same order as the constructor.
   */
  public static WalletViewModelFactory create(
      t_2<AppConfig> configProvider,
      t_2<TransitPaymentApi> settingsProvider,
      t_2<FareApi> cardProvider,
      t_2<TicketRepository> terminalProvider,
      t_2<TagRepository> tagsProvider, t_2<AccountRepository> accountsProvider) {
    return new WalletViewModelFactory(configProvider, settingsProvider, cardProvider, terminalProvider, tagsProvider, accountsProvider);
  }

  /**
   * Arguments reach the h0_2 constructor by position, in type order: AppConfig, TransitPaymentApi,
   * FareApi, TicketRepository, TagRepository, AccountRepository. Because all six types differ, a
   * reordering that mismatches them fails to compile.
   */
  public static h0_2 newInstance(
      AppConfig appConfig,
      TransitPaymentApi settingsStore,
      FareApi historyRepository,
      TicketRepository ticketsRepository,
      TagRepository tradeService,
      AccountRepository accountsRepository) {
    return new h0_2(appConfig,
        settingsStore,
        historyRepository,
        ticketsRepository,
        tradeService,
        accountsRepository
    );
  }
  /**
   * Each provider field feeds the newInstance argument of its own type.
   */
  public final t_2<AppConfig> configProvider;

  public final t_2<TransitPaymentApi> settingsProvider;

  public final t_2<FareApi> cardProvider;

  public final t_2<TicketRepository> terminalProvider;

  public final t_2<TagRepository> tagsProvider;

  public final t_2<AccountRepository> accountsProvider;

  public WalletViewModelFactory(t_2<AppConfig> configProvider, t_2<TransitPaymentApi> settingsProvider, t_2<FareApi> cardProvider, t_2<TicketRepository> terminalProvider, t_2<TagRepository> tagsProvider, t_2<AccountRepository> accountsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.cardProvider = cardProvider;
    this.terminalProvider = terminalProvider;
    this.tagsProvider = tagsProvider;
    this.accountsProvider = accountsProvider;
  }

  /**
   * Returns a new h0_2 on every call, calling each provider's get once, in argument order.
   */
  @Override
  public h0_2 get() {
    return newInstance(configProvider.get(), settingsProvider.get(), cardProvider.get(), terminalProvider.get(), tagsProvider.get(), accountsProvider.get());
  }
}
