/*
 * Builds ProfileRepository through UserApiModule over the stub rule's Retrofit, with fakes for the
 * local stores, and exercises refresh and save round trips against the stub server. Connectivity
 * is given as a function, so a test can change it after the repository is built. The e-mail test
 * also builds the support repository through ApiModule to request a confirmation code. It reads
 * that code back from the stub store and puts it into profile.extras before saving.
 */
package app.di.modules

import app.api.ApiResult
import app.api.FileCache
import app.api.CoroutineDispatchers
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.CountryRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.bitmap.ApiModule
import app.di3.BasicRetrofitHolder
import app.di3.BearerRetrofitHolder
import app.images.ImageStore
import app.profile.ProfileRepository
import app.profile.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.signUpAtStub

/**
 * The profile screen's repository, built by the program's user API module, against the server
 * stand-in: name and gender are saved and read back; a changed e-mail is saved only with the code
 * the support API sent to it; offline nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class UserRepoImplTest {

    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    private fun repo(token: String, online: () -> Boolean = { true }): ProfileRepository {
        // Supplied as a function, like the lambdas answering runs elsewhere, so each isConnected
        // call re-reads online instead of a value fixed at build time.
        val isConnected: (Any?) -> Any? = { online() }
        return UserApiModule.provideProfileRepository(
            answering(NetworkState::class.java, mapOf("isConnected" to isConnected)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            UserApiModule.provideUserApi(BearerRetrofitHolder(stub.retrofit)),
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
        // The cast fails the test outright if the refresh did not succeed.
        val profile = (repo.refreshProfile() as ApiResult.Success).data
        // The phone equals the login signUpAtStub registered.
        assertEquals("966500000001", profile.phone)
        profile.firstName = "Ann"
        profile.applyGender(UserProfile.Gender.FEMALE)
        assertTrue(repo.saveProfile(profile) is ApiResult.Success)
        // The repository is cleared before the second refresh, so the next read is the read-back
        // of the saved profile.
        repo.clear()
        val again = (repo.refreshProfile() as ApiResult.Success).data
        assertEquals("Ann", again.firstName)
        assertEquals(UserProfile.Gender.FEMALE, again.gender)
    }

    @Test
    fun aChangedEmailIsSavedOnlyWithTheCodeSentToIt() = runBlocking {
        val token = signUpAtStub(server)
        val repo = repo(token)
        val support = ApiModule.provideAuthRepository(
            ApiModule.provideBearerApi(BearerRetrofitHolder(stub.retrofit)), ApiModule.provideBasicApi(BasicRetrofitHolder(stub.retrofit)),
            answering(NetworkState::class.java, mapOf("isConnected" to true)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token)),
            answering(CoroutineDispatchers::class.java, mapOf("getDefault" to Dispatchers.Default)),
            answering(FileCache::class.java),
        )
        assertTrue(support.sendEditConfirmCode("ann@example.org", null, null) is ApiResult.Success)
        // The stub store keeps the last code per address, here the new e-mail.
        val code = server.store().lastOtp("ann@example.org")

        val profile = (repo.refreshProfile() as ApiResult.Success).data
        profile.email = "ann@example.org"
        // The wrong code is picked to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        profile.extras["emailCode"] = if (code == "000000") "111111" else "000000"
        val refused = repo.saveProfile(profile)
        // The refusal must be an error with code 4, not just any failure.
        assertTrue(refused is ApiResult.Error && refused.code == 4)
        // lastOtp is nullable, and the send above succeeded, so the code is asserted present.
        profile.extras["emailCode"] = code!!
        assertTrue(repo.saveProfile(profile) is ApiResult.Success)
        repo.clear()
        assertEquals("ann@example.org", (repo.refreshProfile() as ApiResult.Success).data.email)
    }

    @Test
    fun offlineSaveGivesNoConnection() = runBlocking {
        var online = true
        // The trailing lambda reads the local online variable at call time.
        val repo = repo(signUpAtStub(server)) { online }
        val profile = (repo.refreshProfile() as ApiResult.Success).data
        // Connectivity drops only after the first refresh succeeded, so only the save sees the
        // device offline.
        online = false
        profile.firstName = "Bob"
        val result = repo.saveProfile(profile)
        assertTrue(result is ApiResult.Error && result.noConnected)
    }
}
