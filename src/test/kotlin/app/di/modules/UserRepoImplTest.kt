package app.di.modules

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.CountryRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import app.images.ImageStore
import app.profile.ProfileRepository
import app.profile.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import testing.answering
import testing.signUpAtStub

/**
 * The profile screen's repository, built by the program's user API module, against the server
 * stand-in: name and gender are saved and read back; offline nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class UserRepoImplTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer().start(0)
    }

    @After
    fun tearDown() = server.stop()

    private fun repo(token: String, online: () -> Boolean = { true }): ProfileRepository {
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/").addConverterFactory(GsonConverterFactory.create()).build()
        val isConnected: (Any?) -> Any? = { online() }
        return UserApiModule.provideProfileRepository(
            answering(NetworkState::class.java, mapOf("isConnected" to isConnected)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            UserApiModule.provideUserApi(BearerRetrofitHolder(retrofit)),
            answering(ImageStore::class.java),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token)),
            answering(SettingsStore::class.java),
            answering(FileCache::class.java),
            answering(CountryRepository::class.java),
        )
    }

    @Test
    fun nameAndGenderAreSavedAndReadBack() = runBlocking {
        val repo = repo(signUpAtStub(server))
        val profile = (repo.refreshProfile() as ApiResult.Success).data
        assertEquals("966500000001", profile.phone)
        profile.firstName = "Ann"
        profile.applyGender(UserProfile.Gender.FEMALE)
        assertTrue(repo.saveProfile(profile) is ApiResult.Success)
        repo.clear()
        val again = (repo.refreshProfile() as ApiResult.Success).data
        assertEquals("Ann", again.firstName)
        assertEquals(UserProfile.Gender.FEMALE, again.gender)
    }

    @Test
    fun offlineSaveGivesNoConnection() = runBlocking {
        var online = true
        val repo = repo(signUpAtStub(server)) { online }
        val profile = (repo.refreshProfile() as ApiResult.Success).data
        online = false
        profile.firstName = "Bob"
        val result = repo.saveProfile(profile)
        assertTrue(result is ApiResult.Error && result.noConnected)
    }
}
