/*
 * Field injector for FragmentShowNfcCompose. It holds one provider per dependency, and
 * injectMembers pulls a value from each and assigns it straight to the fragment's fields. Each
 * static inject method writes exactly one field and can be called on its own. Their
 * InjectedFieldSignature annotations record the fully qualified field each one targets. The five
 * dependencies are an AccountRepository, a QrPaymentApi, a TagRepository, a SettingsStore and a
 * TicketRepository.
 */
package app.nfc3;

import account.AccountRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.qrpayment.QrPaymentApi;

import app.auth.SettingsStore;

import app.billet.ticket.TicketRepository;

import app.billet.model.TagRepository;

@DaggerGenerated
@QualifierMetadata
public final class ShowNfcComposeMembersInjector implements MembersInjector<FragmentShowNfcCompose> {
  public final Provider<AccountRepository> repoAccountsProvider;

  public final Provider<QrPaymentApi> repoQrProvider;

  public final Provider<TagRepository> repoTagsProvider;

  public final Provider<SettingsStore> settingsProvider;

  public final Provider<TicketRepository> repoSubscriptionsProvider;

  /**
   * Providers are only stored here; none is called until injectMembers runs, so no dependency is
   * built when the injector is constructed.
   */
  public ShowNfcComposeMembersInjector(Provider<AccountRepository> repoAccountsProvider,
      Provider<QrPaymentApi> repoQrProvider, Provider<TagRepository> repoTagsProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<TicketRepository> repoSubscriptionsProvider) {
    this.repoAccountsProvider = repoAccountsProvider;
    this.repoQrProvider = repoQrProvider;
    this.repoTagsProvider = repoTagsProvider;
    this.settingsProvider = settingsProvider;
    this.repoSubscriptionsProvider = repoSubscriptionsProvider;
  }

  /**
   * Returns a new injector on each call; unlike the no-argument factories it keeps no shared
   * instance, because it must capture the given providers.
   */
  public static MembersInjector<FragmentShowNfcCompose> create(
      Provider<AccountRepository> repoAccountsProvider, Provider<QrPaymentApi> repoQrProvider,
      Provider<TagRepository> repoTagsProvider, Provider<SettingsStore> settingsProvider,
      Provider<TicketRepository> repoSubscriptionsProvider) {
    return new ShowNfcComposeMembersInjector(repoAccountsProvider, repoQrProvider, repoTagsProvider, settingsProvider, repoSubscriptionsProvider);
  }

  @InjectedFieldSignature("com.example.app.clientv2.nfc.FragmentShowNfcCompose.repoAccounts")
  public static void injectRepoAccounts(FragmentShowNfcCompose instance, AccountRepository repoAccounts) {
    // Assigns the field directly from another class, so the fragment's field must not be private.
    instance.repoAccounts = repoAccounts;
  }

  @InjectedFieldSignature("com.example.app.clientv2.nfc.FragmentShowNfcCompose.repoQr")
  public static void injectRepoQr(FragmentShowNfcCompose instance, QrPaymentApi repoQr) {
    instance.repoQr = repoQr;
  }

  @InjectedFieldSignature("com.example.app.clientv2.nfc.FragmentShowNfcCompose.repoSubscriptions")
  public static void injectRepoSubscriptions(FragmentShowNfcCompose instance,
      TicketRepository repoSubscriptions) {
    // The field is named repoSubscriptions but holds a TicketRepository; the signature string
    // above names that same field.
    instance.repoSubscriptions = repoSubscriptions;
  }

  @InjectedFieldSignature("com.example.app.clientv2.nfc.FragmentShowNfcCompose.repoTags")
  public static void injectRepoTags(FragmentShowNfcCompose instance, TagRepository repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.example.app.clientv2.nfc.FragmentShowNfcCompose.settings")
  public static void injectSettings(FragmentShowNfcCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentShowNfcCompose instance) {
    // Fields are set in the order accounts, QR, tags, settings, tickets, which differs from the
    // order of the static setters. If a provider's get() throws, the fields after it stay unset.
    injectRepoAccounts(instance, repoAccountsProvider.get());
    injectRepoQr(instance, repoQrProvider.get());
    injectRepoTags(instance, repoTagsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoSubscriptions(instance, repoSubscriptionsProvider.get());
  }
}
