/*
 * Copies five dependencies from stored providers into a FragmentExtendedLoginCompose: a
 * credentials store, settings, a message bus, the app config and a host repository. The
 * constructor and create take the providers positionally in that order, not in field declaration
 * order. injectMembers resolves each provider once per call and overwrites the fields; the static
 * inject methods set one field from a value the caller already has.
 */
package app.authentication;

import app.api.PrefsStore;
import app.auth.AppConfig;
import app.auth.HostRepository;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FragmentExtendedLoginMembersInjector implements MembersInjector<FragmentExtendedLoginCompose> {
   public final Provider<AppConfig> configProvider;
   /**
    * Supplies an app.auth PreferenceStore for credsRepo, a different type from the app.api
    * PrefsStore below.
    */
   public final Provider<PreferenceStore> credsRepoProvider;
   /**
    * Backs the messageBus field with an app.api PrefsStore.
    */
   public final Provider<PrefsStore> messageBusProvider;
   public final Provider<HostRepository> repoHostsProvider;
   public final Provider<SettingsStore> settingsProvider;

   /**
    * No null checks are made; a null provider fails only when injectMembers calls get on it.
    */
   public FragmentExtendedLoginMembersInjector(Provider<PreferenceStore> credsRepoProvider, Provider<SettingsStore> settingsProvider, Provider<PrefsStore> messageBusProvider, Provider<AppConfig> configProvider, Provider<HostRepository> repoHostsProvider) {
      this.credsRepoProvider = credsRepoProvider;
      this.settingsProvider = settingsProvider;
      this.messageBusProvider = messageBusProvider;
      this.configProvider = configProvider;
      this.repoHostsProvider = repoHostsProvider;
   }

   public static MembersInjector<FragmentExtendedLoginCompose> create(Provider<PreferenceStore> credsRepoProvider, Provider<SettingsStore> settingsProvider, Provider<PrefsStore> messageBusProvider, Provider<AppConfig> configProvider, Provider<HostRepository> repoHostsProvider) {
      return new FragmentExtendedLoginMembersInjector(credsRepoProvider, settingsProvider, messageBusProvider, configProvider, repoHostsProvider);
   }

   /**
    * Each static setter writes one field directly and does not depend on the providers held by an
    * instance.
    */
   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.FragmentExtendedLoginCompose.config")
   public static void injectConfig(FragmentExtendedLoginCompose instance, AppConfig config) {
      instance.config = config;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.FragmentExtendedLoginCompose.credsRepo")
   public static void injectCredsRepo(FragmentExtendedLoginCompose instance, PreferenceStore credsRepo) {
      instance.credsRepo = credsRepo;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.FragmentExtendedLoginCompose.messageBus")
   public static void injectMessageBus(FragmentExtendedLoginCompose instance, PrefsStore messageBus) {
      instance.messageBus = messageBus;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.FragmentExtendedLoginCompose.repoHosts")
   public static void injectRepoHosts(FragmentExtendedLoginCompose instance, HostRepository repoHosts) {
      instance.repoHosts = repoHosts;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.FragmentExtendedLoginCompose.settings")
   public static void injectSettings(FragmentExtendedLoginCompose instance, SettingsStore settings) {
      instance.settings = settings;
   }

   /**
    * A second call on the same instance resolves every provider again and replaces all five
    * fields.
    */
   @Override
   public void injectMembers(FragmentExtendedLoginCompose instance) {
      // Writes follow constructor argument order, credsRepo first and repoHosts last; none of the
      // fields is read here.
      instance.credsRepo = this.credsRepoProvider.get();
      instance.settings = this.settingsProvider.get();
      instance.messageBus = this.messageBusProvider.get();
      instance.config = this.configProvider.get();
      instance.repoHosts = this.repoHostsProvider.get();
   }
}
