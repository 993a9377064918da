/*
 * Builds the splash view model from ten dependencies. The constructor, or create, stores one
 * provider per view model constructor argument. get pulls a value from each provider and passes
 * them all to newInstance, which calls the view model constructor in the same order. newInstance
 * can also be called directly when the values are already in hand.
 */
package app.di;

import app.api.CountSource;

import com.garratro.billet.clientv2.ActivitySplashViewmodel;

import app.auth.AppConfig;

import app.auth.CityRepository;

import app.auth.CountryRepository;

import app.auth.PreferenceStore;

import app.auth.SettingsStore;

import app.auth.StringListSource;

import internal.DaggerGenerated;

import internal.Factory;

import internal.Provider;

import internal.QualifierMetadata;

import internal.ScopeMetadata;

import app.authentication.PeerCredentialsRepo;

import auth.TokenApi;

import app.profile.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientV2Factory implements Factory<ActivitySplashViewmodel> {
  /**
   * Ten providers, one per view model constructor parameter. The field names follow the
   * newInstance parameter names, not the provided types.
   */
  public final Provider<AppConfig> configProvider;

  public final Provider<SettingsStore> settingsProvider;

  public final Provider<CityRepository> repoLoginProvider;

  public final Provider<CountryRepository> userServiceProvider;

  public final Provider<PreferenceStore> settingsStoreProvider;

  public final Provider<TokenApi> billingProvider;

  public final Provider<CountSource> newsRepoProvider;

  public final Provider<StringListSource> sessionProvider;

  public final Provider<PeerCredentialsRepo> rateProvider;

  public final Provider<ProfileRepository> userRepoProvider;

  public ClientV2Factory(Provider<AppConfig> configProvider,
      Provider<SettingsStore> settingsProvider, Provider<CityRepository> repoLoginProvider,
      Provider<CountryRepository> userServiceProvider,
      Provider<PreferenceStore> settingsStoreProvider, Provider<TokenApi> billingProvider,
      Provider<CountSource> newsRepoProvider, Provider<StringListSource> sessionProvider,
      Provider<PeerCredentialsRepo> rateProvider, Provider<ProfileRepository> userRepoProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.userServiceProvider = userServiceProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.billingProvider = billingProvider;
    this.newsRepoProvider = newsRepoProvider;
    this.sessionProvider = sessionProvider;
    this.rateProvider = rateProvider;
    this.userRepoProvider = userRepoProvider;
  }

  /**
   * Each call asks all ten providers once, left to right, so every call yields a new view model
   * while the providers decide whether its dependencies are shared. If any provider throws, the
   * view model constructor never runs.
   */
  @Override
  public ActivitySplashViewmodel get() {
    return newInstance(configProvider.get(), settingsProvider.get(), repoLoginProvider.get(), userServiceProvider.get(), settingsStoreProvider.get(), billingProvider.get(), newsRepoProvider.get(), sessionProvider.get(), rateProvider.get(), userRepoProvider.get());
  }

  /**
   * Static factory matching the constructor; no provider is asked for a value until get is called.
   */
  public static ClientV2Factory create(Provider<AppConfig> configProvider,
      Provider<SettingsStore> settingsProvider, Provider<CityRepository> repoLoginProvider,
      Provider<CountryRepository> userServiceProvider,
      Provider<PreferenceStore> settingsStoreProvider, Provider<TokenApi> billingProvider,
      Provider<CountSource> newsRepoProvider, Provider<StringListSource> sessionProvider,
      Provider<PeerCredentialsRepo> rateProvider, Provider<ProfileRepository> userRepoProvider) {
    return new ClientV2Factory(configProvider, settingsProvider, repoLoginProvider, userServiceProvider, settingsStoreProvider, billingProvider, newsRepoProvider, sessionProvider, rateProvider, userRepoProvider);
  }

  /**
   * Passes the ten arguments unchanged and in the same order to the view model constructor, with
   * no null checks of its own.
   */
  public static ActivitySplashViewmodel newInstance(AppConfig config, SettingsStore settings,
      CityRepository repoLogin, CountryRepository userService, PreferenceStore settingsStore,
      TokenApi billing, CountSource newsRepo, StringListSource session, PeerCredentialsRepo rate,
      ProfileRepository userRepo) {
    return new ActivitySplashViewmodel(config, settings, repoLogin, userService, settingsStore, billing, newsRepo, session, rate, userRepo);
  }
}
