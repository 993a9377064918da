/*
 * Fills the seven injected fields of the splash activity from seven providers. The constructor, or
 * create, stores one provider per field. injectMembers then asks each provider for a value and
 * passes it to a matching static setter, which writes straight into the activity's field. The
 * static setters can also be called alone to set one field without any providers.
 */
package app.di;

import app.api.PrefsStore;

import app.api.SupportApi;

import com.garratro.billet.clientv2.ActivitySplash;

import app.storage.DatabaseManager;

import app.auth.ProfileStorage;

import fz.MembersInjector;

import internal.DaggerGenerated;

import internal.InjectedFieldSignature;

import internal.Provider;

import internal.QualifierMetadata;

import app.news.NewsDao;

import app.payment3.PaymentApi;

import app.profile.ProfileRepository;

@QualifierMetadata
@DaggerGenerated
public final class ActivitySplashMembersInjector implements MembersInjector<ActivitySplash> {
  /**
   * Providers are held instead of values, so each injectMembers call fetches from them again. Each
   * provider decides whether that gives a shared object or a new one.
   */
  public final Provider<ProfileStorage> repoLoginProvider;

  public final Provider<SupportApi> remoteUtilsProvider;

  public final Provider<PrefsStore> messageBusProvider;

  public final Provider<NewsDao> repoNewsLocalProvider;

  public final Provider<ProfileRepository> repoUserProvider;

  public final Provider<DatabaseManager> dbManagerProvider;

  public final Provider<PaymentApi> repoTopupProvider;

  public ActivitySplashMembersInjector(Provider<ProfileStorage> repoLoginProvider,
      Provider<SupportApi> remoteUtilsProvider, Provider<PrefsStore> messageBusProvider,
      Provider<NewsDao> repoNewsLocalProvider, Provider<ProfileRepository> repoUserProvider,
      Provider<DatabaseManager> dbManagerProvider, Provider<PaymentApi> repoTopupProvider) {
    this.repoLoginProvider = repoLoginProvider;
    this.remoteUtilsProvider = remoteUtilsProvider;
    this.messageBusProvider = messageBusProvider;
    this.repoNewsLocalProvider = repoNewsLocalProvider;
    this.repoUserProvider = repoUserProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.repoTopupProvider = repoTopupProvider;
  }

  /**
   * Same as calling the constructor. The seven providers all have distinct types, so passing them
   * in the wrong order fails to compile instead of mixing up fields.
   */
  public static MembersInjector<ActivitySplash> create(
      Provider<ProfileStorage> repoLoginProvider, Provider<SupportApi> remoteUtilsProvider,
      Provider<PrefsStore> messageBusProvider, Provider<NewsDao> repoNewsLocalProvider,
      Provider<ProfileRepository> repoUserProvider, Provider<DatabaseManager> dbManagerProvider,
      Provider<PaymentApi> repoTopupProvider) {
    return new ActivitySplashMembersInjector(repoLoginProvider, remoteUtilsProvider, messageBusProvider, repoNewsLocalProvider, repoUserProvider, dbManagerProvider, repoTopupProvider);
  }

  /**
   * Calls get on each provider once, in declaration order, and assigns each result before asking
   * the next provider. If a provider throws, the fields before it are already set and the rest
   * keep their old values. Calling this again replaces all seven fields.
   */
  @Override
  public void injectMembers(ActivitySplash instance) {
    injectRepoLogin(instance, repoLoginProvider.get());
    injectRemoteUtils(instance, remoteUtilsProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
    injectRepoNewsLocal(instance, repoNewsLocalProvider.get());
    injectRepoUser(instance, repoUserProvider.get());
    injectDbManager(instance, dbManagerProvider.get());
    injectRepoTopup(instance, repoTopupProvider.get());
  }

  /**
   * Each setter assigns the value directly, with no null check. The target field must stay public,
   * because the activity lives in another package.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.ActivitySplash.repoLogin")
  public static void injectRepoLogin(ActivitySplash instance, ProfileStorage repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ActivitySplash.remoteUtils")
  public static void injectRemoteUtils(ActivitySplash instance, SupportApi remoteUtils) {
    instance.remoteUtils = remoteUtils;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ActivitySplash.messageBus")
  public static void injectMessageBus(ActivitySplash instance, PrefsStore messageBus) {
    instance.messageBus = messageBus;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ActivitySplash.repoNewsLocal")
  public static void injectRepoNewsLocal(ActivitySplash instance, NewsDao repoNewsLocal) {
    instance.repoNewsLocal = repoNewsLocal;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ActivitySplash.repoUser")
  public static void injectRepoUser(ActivitySplash instance, ProfileRepository repoUser) {
    instance.repoUser = repoUser;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ActivitySplash.dbManager")
  public static void injectDbManager(ActivitySplash instance, DatabaseManager dbManager) {
    instance.dbManager = dbManager;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ActivitySplash.repoTopup")
  public static void injectRepoTopup(ActivitySplash instance, PaymentApi repoTopup) {
    instance.repoTopup = repoTopup;
  }
}
