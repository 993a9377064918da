/*
 * Fills five dependency fields of DialogPurchaseFareReviewCompose: settings, config, fares, tags
 * and accounts. The constructor, or the equivalent create, stores one Provider per field.
 * injectMembers then calls get on each provider and passes the result to the matching static
 * setter. Each static setter is a plain field assignment and can also be called on its own with a
 * ready value.
 */
package subscriptions;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import app.billet.ticket.FareApi;

import account.AccountRepository;

import app.billet.model.TagRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DialogPurchaseFareReviewMembersInjector implements MembersInjector<DialogPurchaseFareReviewCompose> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again instead of
   * reusing an earlier result.
   */
  public final Provider<SettingsStore> settingsProvider;

  public final Provider<AppConfig> configProvider;

  public final Provider<FareApi> faresProvider;

  public final Provider<TagRepository> tagsProvider;

  public final Provider<AccountRepository> accountsProvider;

  public DialogPurchaseFareReviewMembersInjector(Provider<SettingsStore> settingsProvider,
      Provider<AppConfig> configProvider, Provider<FareApi> faresProvider,
      Provider<TagRepository> tagsProvider, Provider<AccountRepository> accountsProvider) {
    // Providers are stored as given; a null provider surfaces only when injectMembers calls get on
    // it, as a NullPointerException.
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.faresProvider = faresProvider;
    this.tagsProvider = tagsProvider;
    this.accountsProvider = accountsProvider;
  }

  public static MembersInjector<DialogPurchaseFareReviewCompose> create(
      Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider,
      Provider<FareApi> faresProvider, Provider<TagRepository> tagsProvider,
      Provider<AccountRepository> accountsProvider) {
    // Same as calling the constructor; the arguments pass through in the same order.
    return new DialogPurchaseFareReviewMembersInjector(settingsProvider, configProvider, faresProvider, tagsProvider, accountsProvider);
  }

  @Override
  public void injectMembers(DialogPurchaseFareReviewCompose instance) {
    // Fields are set in this fixed order; if a provider's get throws, the fields before it are
    // already assigned and the later ones keep their old values.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoFares(instance, faresProvider.get());
    injectRepoTags(instance, tagsProvider.get());
    injectRepoAccounts(instance, accountsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReviewCompose.settings")
  public static void injectSettings(DialogPurchaseFareReviewCompose instance,
      SettingsStore settings) {
    // Plain assignment with no null check, so passing null leaves the field null.
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReviewCompose.config")
  public static void injectConfig(DialogPurchaseFareReviewCompose instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReviewCompose.repoFares")
  public static void injectRepoFares(DialogPurchaseFareReviewCompose instance, FareApi repoFares) {
    instance.repoFares = repoFares;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReviewCompose.repoTags")
  public static void injectRepoTags(DialogPurchaseFareReviewCompose instance, TagRepository repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReviewCompose.repoAccounts")
  public static void injectRepoAccounts(DialogPurchaseFareReviewCompose instance,
      AccountRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }
}
