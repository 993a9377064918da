/*
 * Copies four dependencies from stored providers into a DialogNamePasswordAccountCompose: a token
 * API, a host repository, the app config and the settings store. The providers arrive positionally
 * in that order through the constructor or create, which is not the field declaration order.
 * injectMembers resolves all four on each call; the static inject methods set one field each from
 * a value the caller holds.
 */
package app.authentication;

import app.auth.AppConfig;
import app.auth.HostRepository;
import app.auth.SettingsStore;
import auth.TokenApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DialogNamePasswordAccountMembersInjector implements MembersInjector<DialogNamePasswordAccountCompose> {
   public final Provider<AppConfig> configProvider;
   public final Provider<HostRepository> repoHostsProvider;
   public final Provider<SettingsStore> settingsProvider;
   public final Provider<TokenApi> tokenRemoteProvider;

   /**
    * Keeps the providers as passed, with no null checks; a null one fails only at the get call in
    * injectMembers.
    */
   public DialogNamePasswordAccountMembersInjector(Provider<TokenApi> tokenRemoteProvider, Provider<HostRepository> repoHostsProvider, Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider) {
      this.tokenRemoteProvider = tokenRemoteProvider;
      this.repoHostsProvider = repoHostsProvider;
      this.configProvider = configProvider;
      this.settingsProvider = settingsProvider;
   }

   public static MembersInjector<DialogNamePasswordAccountCompose> create(Provider<TokenApi> tokenRemoteProvider, Provider<HostRepository> repoHostsProvider, Provider<AppConfig> configProvider, Provider<SettingsStore> settingsProvider) {
      return new DialogNamePasswordAccountMembersInjector(tokenRemoteProvider, repoHostsProvider, configProvider, settingsProvider);
   }

   /**
    * Sets a single field directly; injectMembers writes the same field without calling these
    * setters.
    */
   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogNamePasswordAccountCompose.config")
   public static void injectConfig(DialogNamePasswordAccountCompose instance, AppConfig config) {
      instance.config = config;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogNamePasswordAccountCompose.repoHosts")
   public static void injectRepoHosts(DialogNamePasswordAccountCompose instance, HostRepository repoHosts) {
      instance.repoHosts = repoHosts;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogNamePasswordAccountCompose.settings")
   public static void injectSettings(DialogNamePasswordAccountCompose instance, SettingsStore settings) {
      instance.settings = settings;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogNamePasswordAccountCompose.tokenRemote")
   public static void injectTokenRemote(DialogNamePasswordAccountCompose instance, TokenApi tokenRemote) {
      instance.tokenRemote = tokenRemote;
   }

   /**
    * Repeat calls resolve the providers again and overwrite every field, so nothing is cached per
    * instance here.
    */
   @Override
   public void injectMembers(DialogNamePasswordAccountCompose instance) {
      // tokenRemote is set first and settings last, matching constructor order; no field is read
      // back.
      instance.tokenRemote = this.tokenRemoteProvider.get();
      instance.repoHosts = this.repoHostsProvider.get();
      instance.config = this.configProvider.get();
      instance.settings = this.settingsProvider.get();
   }
}
