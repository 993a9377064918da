/*
 * Supplies a SavedSearchRepository built from a TrainDatabase and CoroutineDispatchers. get()
 * reads both providers, database first, and hands the values to provideStore. provideStore
 * delegates to TrainRepositoryModule.INSTANCE.provideTrainRepository. create is a static
 * equivalent of the constructor.
 */
package app.intercity.data;

import app.api.CoroutineDispatchers;
import app.intercity.order.SavedSearchRepository;
import com.garratro.billet.clientv2.data.db.TrainDatabase;

@l00.e_2
@l00.w_2
@l00.x_2
public final class LocalStoreFactory implements l00.h_2<SavedSearchRepository> {
  public final l00.t_2<TrainDatabase> trainDbProvider;

  public final l00.t_2<CoroutineDispatchers> dispatchersProvider;

  public LocalStoreFactory(l00.t_2<TrainDatabase> trainDbProvider,
      l00.t_2<CoroutineDispatchers> dispatchersProvider) {
    this.trainDbProvider = trainDbProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public SavedSearchRepository get() {
    // Nothing is cached. Each call re-reads both providers and asks the module for a repository
    // again.
    return provideStore(trainDbProvider.get(), dispatchersProvider.get()) ;
  }

  public static LocalStoreFactory create(l00.t_2<TrainDatabase> trainDbProvider,
      l00.t_2<CoroutineDispatchers> dispatchersProvider) {
    return new LocalStoreFactory(trainDbProvider, dispatchersProvider);
  }

  public static SavedSearchRepository provideStore(TrainDatabase trainDb,
      CoroutineDispatchers dispatchers) {
    return TrainRepositoryModule.INSTANCE.provideTrainRepository(trainDb, dispatchers);
  }
}
