/*
 * Dagger factory for EventListViewModel, which needs a SavedStateHandle and an EventRepository.
 * get() pulls both from their providers on every call and passes them through newInstance, so each
 * call returns a new view model.
 */
package trips2;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.events.EventRepository;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class TagViewModelFactory implements Factory<EventListViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<EventRepository> repositoryProvider;

  public TagViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EventRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventListViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  /**
   * Returns a new factory that captures the two providers; no shared instance is kept.
   */
  public static TagViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EventRepository> repositoryProvider) {
    return new TagViewModelFactory(savedStateHandleProvider, repositoryProvider);
  }

  public static EventListViewModel newInstance(SavedStateHandle savedStateHandle,
      EventRepository repository) {
    return new EventListViewModel(savedStateHandle, repository);
  }
}
