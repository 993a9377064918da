/*
 * Fills the config, settings, tag repository and account repository fields of
 * DialogPurchaseFareOptionsCompose. The constructor, or the equivalent create, stores one Provider
 * for each field, taking config first. injectMembers calls get on each provider in that order and
 * passes each result to a static setter. Each setter is a plain field assignment and can also be
 * called directly with a ready value.
 */
package subscriptions;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import app.billet.model.TagRepository;

import account.AccountRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PurchaseFareOptionsMembersInjector implements MembersInjector<DialogPurchaseFareOptionsCompose> {
  /**
   * Providers are held rather than values, so every injectMembers call asks them again instead of
   * reusing an earlier result.
   */
  public final Provider<AppConfig> configProvider;

  public final Provider<SettingsStore> settingsProvider;

  public final Provider<TagRepository> repoTagsProvider;

  public final Provider<AccountRepository> repoAccountsProvider;

  public PurchaseFareOptionsMembersInjector(Provider<AppConfig> configProvider,
      Provider<SettingsStore> settingsProvider, Provider<TagRepository> repoTagsProvider,
      Provider<AccountRepository> repoAccountsProvider) {
    // Providers are stored as given; a null provider fails only later, when injectMembers calls
    // get on it.
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.repoTagsProvider = repoTagsProvider;
    this.repoAccountsProvider = repoAccountsProvider;
  }

  public static MembersInjector<DialogPurchaseFareOptionsCompose> create(
      Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider,
      Provider<TagRepository> repoTagsProvider, Provider<AccountRepository> repoAccountsProvider) {
    // Same as calling the constructor; the arguments pass through in the same order.
    return new PurchaseFareOptionsMembersInjector(configProvider, settingsProvider, repoTagsProvider, repoAccountsProvider);
  }

  @Override
  public void injectMembers(DialogPurchaseFareOptionsCompose instance) {
    // Fields are set in this fixed order; if a provider's get throws, the fields before it are
    // already assigned and the later ones keep their old values.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoTags(instance, repoTagsProvider.get());
    injectRepoAccounts(instance, repoAccountsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareOptionsCompose.config")
  public static void injectConfig(DialogPurchaseFareOptionsCompose instance, AppConfig config) {
    // Plain assignment with no null check, so passing null leaves the field null.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareOptionsCompose.settings")
  public static void injectSettings(DialogPurchaseFareOptionsCompose instance,
      SettingsStore settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareOptionsCompose.repoTags")
  public static void injectRepoTags(DialogPurchaseFareOptionsCompose instance,
      TagRepository repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareOptionsCompose.repoAccounts")
  public static void injectRepoAccounts(DialogPurchaseFareOptionsCompose instance,
      AccountRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }
}
