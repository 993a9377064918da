package app.di.modules

// Pending: compiles once the shared names (AppConfig base URL, BearerRetrofitHolder, NetworkState,
// ImageStore, FileCache, CountryRepository implementations) build. Drives the profile repository the
// profile screen uses against the in-process stub server.

import app.api.ApiResult
import app.profile.ProfileRepository
import app.profile.UserProfile
import dagger.hilt.android.testing.HiltAndroidTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class UserRepoImplTest {
    private lateinit var server: StubServer
    private lateinit var repo: ProfileRepository

    @Before
    fun setUp() {
        server = StubServer().start(0)
        // Signed in through the app's own token call, base URL pointed at the stub.
        repo = start.StartProgram.signedIn(server).profileRepository()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun nameAndGenderAreSavedAndReadBack() = runBlocking {
        val profile = repo.getCurrentProfile()!!
        profile.firstName = "Ann"
        profile.applyGender(UserProfile.Gender.FEMALE)
        assertTrue(repo.saveProfile(profile) is ApiResult.Success)
        repo.clear()
        val again = (repo.refreshProfile() as ApiResult.Success).data
        assertEquals("Ann", again.firstName)
        assertEquals(UserProfile.Gender.FEMALE, again.gender)
    }
}
