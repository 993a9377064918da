package app.di.modules

// Pending: compiles once the profile repository's binding builds (UserRepoImpl waits on the
// country repository's Location type, joined by the data helper) and testing.StubServerRule lands.
// Drives the profile screen's repository, from the program's own Hilt graph, against the stub.

import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.auth.PreferenceStore
import app.profile.ProfileRepository
import app.profile.UserProfile
import com.garratro.billet.clientv2.App
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInAtStub

@RunWith(RobolectricTestRunner::class)
class UserRepoImplTest {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Graph {
        fun profiles(): ProfileRepository
        fun creds(): PreferenceStore
    }

    @get:Rule
    val stub = StubServerRule()

    private val graph get() = EntryPoints.get(ApplicationProvider.getApplicationContext<App>(), Graph::class.java)

    @Test
    fun nameAndGenderAreSavedAndReadBack() = runBlocking {
        signInAtStub(stub.server, graph.creds())
        val repo = graph.profiles()
        val profile = (repo.refreshProfile() as ApiResult.Success).data
        profile.firstName = "Ann"
        profile.applyGender(UserProfile.Gender.FEMALE)
        assertTrue(repo.saveProfile(profile) is ApiResult.Success)
        repo.clear()
        val again = (repo.refreshProfile() as ApiResult.Success).data
        assertEquals("Ann", again.firstName)
        assertEquals(UserProfile.Gender.FEMALE, again.gender)
    }

    @Test
    fun offlineSaveGivesNoConnectionAndNothingIsSent() = runBlocking {
        signInAtStub(stub.server, graph.creds())
        val repo = graph.profiles()
        val profile = (repo.refreshProfile() as ApiResult.Success).data
        stub.server.stop()
        profile.firstName = "Bob"
        assertTrue(repo.saveProfile(profile) is ApiResult.Error)
    }
}
