/*
 * Dagger factory for EventDetailsViewModel, which takes eight dependencies: a SavedStateHandle, a
 * SettingsStore, an EventRepository, a TransitRepository, TagQueries, AccountQueries, a
 * TransitPaymentApi and FilterFlags. The constructor and create() only store the providers. Each
 * get() asks every provider for a value and passes the values through newInstance to the view
 * model constructor, producing a new view model per call.
 */
package trips2;

import account.AccountQueries;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.events.EventRepository;

import app.payment2.TransitPaymentApi;

import app.auth.SettingsStore;

import app.billet.model.TagQueries;

import app.transit2.TransitRepository;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ScreenViewModelFactory implements Factory<EventDetailsViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<SettingsStore> settingsProvider;

  public final Provider<EventRepository> repositoryProvider;

  /**
   * Supplies a TransitRepository, which fills the constructor's fourth parameter, named
   * tagRepository.
   */
  public final Provider<TransitRepository> tagRepositoryProvider;

  /**
   * Supplies TagQueries for the fifth parameter, named walletRepository.
   */
  public final Provider<TagQueries> walletRepositoryProvider;

  public final Provider<AccountQueries> accountRepositoryProvider;

  /**
   * Supplies the TransitPaymentApi for the seventh parameter, named qrRepository.
   */
  public final Provider<TransitPaymentApi> qrRepositoryProvider;

  /**
   * Supplies FilterFlags, passed last under the parameter name coroutineScope.
   */
  public final Provider<FilterFlags> coroutineScopeProvider;

  public ScreenViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SettingsStore> settingsProvider, Provider<EventRepository> repositoryProvider,
      Provider<TransitRepository> tagRepositoryProvider,
      Provider<TagQueries> walletRepositoryProvider,
      Provider<AccountQueries> accountRepositoryProvider,
      Provider<TransitPaymentApi> qrRepositoryProvider,
      Provider<FilterFlags> coroutineScopeProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.qrRepositoryProvider = qrRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public EventDetailsViewModel get() {
    // Arguments follow the constructor's order; because all eight types differ, a misplaced
    // argument fails to compile rather than passing the wrong dependency.
    return newInstance(savedStateHandleProvider.get(), settingsProvider.get(), repositoryProvider.get(), tagRepositoryProvider.get(), walletRepositoryProvider.get(), accountRepositoryProvider.get(), qrRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Returns a fresh factory on each call with no shared instance, since it must capture the given
   * providers.
   */
  public static ScreenViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SettingsStore> settingsProvider, Provider<EventRepository> repositoryProvider,
      Provider<TransitRepository> tagRepositoryProvider,
      Provider<TagQueries> walletRepositoryProvider,
      Provider<AccountQueries> accountRepositoryProvider,
      Provider<TransitPaymentApi> qrRepositoryProvider,
      Provider<FilterFlags> coroutineScopeProvider) {
    return new ScreenViewModelFactory(savedStateHandleProvider, settingsProvider, repositoryProvider, tagRepositoryProvider, walletRepositoryProvider, accountRepositoryProvider, qrRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Used by callers that already hold all eight dependencies; it calls the view model constructor
   * directly and adds no checks of its own.
   */
  public static EventDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      SettingsStore settings, EventRepository repository, TransitRepository tagRepository,
      TagQueries walletRepository, AccountQueries accountRepository,
      TransitPaymentApi qrRepository, FilterFlags coroutineScope) {
    return new EventDetailsViewModel(savedStateHandle, settings, repository, tagRepository, walletRepository, accountRepository, qrRepository, coroutineScope);
  }
}
