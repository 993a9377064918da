/*
 * Fills five fields of a DialogTagNewCompose: repoTags, repoAccounts, config, settings and
 * nfcRepo. The constructor and the static create take one source per field in that order, and a()
 * reads each with get() and passes the value to the static setter of the same name. The setters
 * are public and static, so one field can be set without the others.
 */
package tags.compose;

import account.AccountRepository;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

import app.nfc2.NfcTagReader;

import app.billet.model.TagRepository;

@e_2
@w_2
public final class DialogTagNewComposeMembersInjector implements g_2<DialogTagNewCompose> {
  /**
   * Held for the object's lifetime and read only inside a().
   */
  public final t_2<TagRepository> repoTagsProvider;

  public final t_2<AccountRepository> repoAccountsProvider;

  public final t_2<AppConfig> configProvider;

  public final t_2<SettingsStore> settingsProvider;

  public final t_2<NfcTagReader> nfcRepoProvider;

  public DialogTagNewComposeMembersInjector(t_2<TagRepository> repoTagsProvider,
      t_2<AccountRepository> repoAccountsProvider, t_2<AppConfig> configProvider,
      t_2<SettingsStore> settingsProvider, t_2<NfcTagReader> nfcRepoProvider) {
    this.repoTagsProvider = repoTagsProvider;
    this.repoAccountsProvider = repoAccountsProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.nfcRepoProvider = nfcRepoProvider;
  }

  public static g_2<DialogTagNewCompose> create(
      t_2<TagRepository> repoTagsProvider, t_2<AccountRepository> repoAccountsProvider,
      t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider,
      t_2<NfcTagReader> nfcRepoProvider) {
    // Forwards the five sources to the constructor in the same order.
    return new DialogTagNewComposeMembersInjector(repoTagsProvider, repoAccountsProvider, configProvider, settingsProvider, nfcRepoProvider) ;
  }

  /**
   * Each setter assigns with no checks, so a null overwrites the field; the annotation carries the
   * full name of the field it writes.
   */
  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogTagNewCompose.config")
  public static void setConfig(DialogTagNewCompose instance, AppConfig config) {
    instance.config = config;
  }

  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogTagNewCompose.nfcRepo")
  public static void setNfcRepo(DialogTagNewCompose instance, NfcTagReader nfcRepo) {
    instance.nfcRepo = nfcRepo;
  }

  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogTagNewCompose.repoAccounts")
  public static void setRepoAccounts(DialogTagNewCompose instance, AccountRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }

  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogTagNewCompose.repoTags")
  public static void setRepoTags(DialogTagNewCompose instance, TagRepository repoTags) {
    instance.repoTags = repoTags;
  }

  @l00.k_2("com.garratro.billet.clientv2.tags.compose.DialogTagNewCompose.settings")
  public static void setSettings(DialogTagNewCompose instance, SettingsStore settings) {
    instance.settings = settings;
  }

  /**
   * Assignment order is repoTags, repoAccounts, config, settings, nfcRepo; each get() runs once
   * per call, so calling a() twice fetches and assigns all five again.
   */
  @Override
  public void a(DialogTagNewCompose instance) {
    setRepoTags(instance, repoTagsProvider.get());
    setRepoAccounts(instance, repoAccountsProvider.get());
    setConfig(instance, configProvider.get());
    setSettings(instance, settingsProvider.get());
    setNfcRepo(instance, nfcRepoProvider.get());
  }
}
