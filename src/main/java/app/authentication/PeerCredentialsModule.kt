/*
 * Binds PeerCredentialsRepoImpl as the one PeerCredentialsRepo for the whole app, so every
 * injection site shares the same instance.
 */
package app.authentication

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PeerCredentialsModule {
    @Binds
    @Singleton
    abstract fun bindPeerCredentialsRepo(impl: PeerCredentialsRepoImpl): PeerCredentialsRepo
}
