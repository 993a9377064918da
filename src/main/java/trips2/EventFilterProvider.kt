/*
 * Supplies Hilt's singleton component with FilterFlags, built as a fresh unscoped ConfigFlags per
 * injection.
 */
package trips2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object EventFilterProvider {
    @Provides
    fun createFilterStore(): FilterFlags = ConfigFlags()
}
