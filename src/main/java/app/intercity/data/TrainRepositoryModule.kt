/*
 * A Hilt module that provides the saved-search repository to view models and fragments, backed by
 * the train database's saved-search DAO.
 */
package app.intercity.data

import app.api.CoroutineDispatchers
import app.intercity.order.SavedSearchRepository
import com.garratro.billet.clientv2.data.db.TrainDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

@Module
@InstallIn(
    dagger.hilt.android.components.ViewModelComponent::class,
    dagger.hilt.android.components.FragmentComponent::class
)
object TrainRepositoryModule {

    @Provides
    fun provideTrainRepository(
        trainDb: TrainDatabase,
        dispatchers: CoroutineDispatchers,
    ): SavedSearchRepository {
        // Each injection calls this method again, so every call builds a new repository instance
        // around the DAO.
        return SavedSearchTrainRepoImpl(trainDb.savedSearchTrainDao(), dispatchers)
    }
}
