/*
 * Dagger factory for TripsViewModel built from an AppConfig, an EventRepository, a
 * ProfileRepository and a SettingsStore. The constructor and create() only store the providers.
 * get() asks each provider for a value on every call and passes the values through newInstance, so
 * each call yields a new view model.
 */
package trips2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.events.EventRepository;

import app.profile.ProfileRepository;

import app.auth.AppConfig;
import app.auth.SettingsStore;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class TagListViewModelFactory implements Factory<TripsViewModel> {
  public final Provider<AppConfig> appConfigProvider;

  public final Provider<EventRepository> repositoryProvider;

  /**
   * Supplies a ProfileRepository, which reaches the view model as its third argument, named
   * filter.
   */
  public final Provider<ProfileRepository> filterProvider;

  public final Provider<SettingsStore> settingsProvider;

  public TagListViewModelFactory(Provider<AppConfig> appConfigProvider,
      Provider<EventRepository> repositoryProvider, Provider<ProfileRepository> filterProvider,
      Provider<SettingsStore> settingsProvider) {
    this.appConfigProvider = appConfigProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterProvider = filterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TripsViewModel get() {
    // Arguments keep the constructor's order: config, events, profile, settings.
    return newInstance(appConfigProvider.get(), repositoryProvider.get(), filterProvider.get(), settingsProvider.get());
  }

  public static TagListViewModelFactory create(Provider<AppConfig> appConfigProvider,
      Provider<EventRepository> repositoryProvider, Provider<ProfileRepository> filterProvider,
      Provider<SettingsStore> settingsProvider) {
    return new TagListViewModelFactory(appConfigProvider, repositoryProvider, filterProvider, settingsProvider);
  }

  /**
   * Calls the view model constructor directly with dependencies the caller already holds.
   */
  public static TripsViewModel newInstance(AppConfig appConfig, EventRepository repository,
      ProfileRepository filter, SettingsStore settings) {
    return new TripsViewModel(appConfig, repository, filter, settings);
  }
}
