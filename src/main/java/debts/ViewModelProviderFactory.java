/*
 * Creates a DebtsViewModel from an EventRepository provider. get pulls a repository from the
 * provider and passes it to newInstance. newInstance only calls the constructor, so callers that
 * already hold a repository can use it directly. create is a static alternative to the
 * constructor.
 */
package debts;

import app.events.EventRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelProviderFactory implements Factory<DebtsViewModel> {
  public final Provider<EventRepository> eventRepositoryProvider;

  public ViewModelProviderFactory(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public DebtsViewModel get() {
    return newInstance(eventRepositoryProvider.get());
  }

  public static ViewModelProviderFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new ViewModelProviderFactory(eventRepositoryProvider);
  }

  public static DebtsViewModel newInstance(EventRepository eventRepository) {
    return new DebtsViewModel(eventRepository);
  }
}
