/*
 * Copies five dependencies from stored providers into the matching fields of a
 * DialogCitiesCompose. The constructor and create take the providers in one positional order, city
 * repository first and settings last. That order differs from the field declaration order, so
 * callers must pass them as the constructor lists them. injectMembers resolves every provider once
 * per call and writes the fields; each static inject method sets one field from a value the caller
 * already holds.
 */
package app.authentication;

import app.auth.AppConfig;
import app.auth.ConfigRepository;
import app.auth.CityRepository;
import app.auth.CountryRepository;
import app.auth.SettingsStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DialogCitiesMembersInjector implements MembersInjector<DialogCitiesCompose> {
   public final Provider<AppConfig> configProvider;
   public final Provider<CountryRepository> countriesLocalProvider;
   /**
    * Holds a CityRepository provider and fills the countriesRemote field, while countriesLocal
    * takes a CountryRepository.
    */
   public final Provider<CityRepository> countriesRemoteProvider;
   public final Provider<ConfigRepository> repoClientConfigProvider;
   public final Provider<SettingsStore> settingsProvider;

   /**
    * Stores the providers as given, with no null checks; a null provider fails only when
    * injectMembers calls get on it.
    */
   public DialogCitiesMembersInjector(Provider<CityRepository> countriesRemoteProvider, Provider<CountryRepository> countriesLocalProvider, Provider<AppConfig> configProvider, Provider<ConfigRepository> repoClientConfigProvider, Provider<SettingsStore> settingsProvider) {
      this.countriesRemoteProvider = countriesRemoteProvider;
      this.countriesLocalProvider = countriesLocalProvider;
      this.configProvider = configProvider;
      this.repoClientConfigProvider = repoClientConfigProvider;
      this.settingsProvider = settingsProvider;
   }

   public static MembersInjector<DialogCitiesCompose> create(Provider<CityRepository> countriesRemoteProvider, Provider<CountryRepository> countriesLocalProvider, Provider<AppConfig> configProvider, Provider<ConfigRepository> repoClientConfigProvider, Provider<SettingsStore> settingsProvider) {
      return new DialogCitiesMembersInjector(countriesRemoteProvider, countriesLocalProvider, configProvider, repoClientConfigProvider, settingsProvider);
   }

   /**
    * Static setters bypass the providers and write one field per call; injectMembers does not use
    * them.
    */
   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogCitiesCompose.config")
   public static void injectConfig(DialogCitiesCompose instance, AppConfig config) {
      instance.config = config;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogCitiesCompose.countriesLocal")
   public static void injectCountriesLocal(DialogCitiesCompose instance, CountryRepository countriesLocal) {
      instance.countriesLocal = countriesLocal;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogCitiesCompose.countriesRemote")
   public static void injectCountriesRemote(DialogCitiesCompose instance, CityRepository countriesRemote) {
      instance.countriesRemote = countriesRemote;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogCitiesCompose.repoClientConfig")
   public static void injectRepoClientConfig(DialogCitiesCompose instance, ConfigRepository repoClientConfig) {
      instance.repoClientConfig = repoClientConfig;
   }

   @InjectedFieldSignature("com.garratro.billet.clientv2.authentication.DialogCitiesCompose.settings")
   public static void injectSettings(DialogCitiesCompose instance, SettingsStore settings) {
      instance.settings = settings;
   }

   /**
    * Calling this twice on one instance resolves every provider again and overwrites all five
    * fields.
    */
   @Override
   public void injectMembers(DialogCitiesCompose instance) {
      // Fields are written in constructor argument order; whether each get returns a new or a
      // shared object depends on that provider's binding.
      instance.countriesRemote = this.countriesRemoteProvider.get();
      instance.countriesLocal = this.countriesLocalProvider.get();
      instance.config = this.configProvider.get();
      instance.repoClientConfig = this.repoClientConfigProvider.get();
      instance.settings = this.settingsProvider.get();
   }
}
