/*
 * Builds the passenger repository through PassengerModule with the app's own config and preference
 * store, a Retrofit for the rule's server and the rule's TrainDatabase. setUp signs in and stores
 * the token through setRegion. Each test then posts persons to the server and checks fetching,
 * local storage and removal. The dispatchers map main to Unconfined, so main-dispatcher work runs
 * in place inside runBlocking.
 */
package app.intercity.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.authentication.PeerCredentialsRepo
import app.bitmap.AppBuildConfig
import app.di3.BearerRetrofitHolder
import app.intercity.order.PassengerRepository
import app.profile.ProfileRepository
import com.garratro.billet.clientv2.data.config.AppConfigImpl
import com.garratro.billet.clientv2.data.config.PreferenceStoreImpl
import com.garratro.billet.clientv2.data.config.SharedPrefsSettings
import com.garratro.billet.clientv2.data.db.TrainDatabase
import com.saptco.android.afc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testing.StubServerRule
import testing.answering
import testing.postJson
import testing.signIn

/**
 * The passenger repository that the start-up loader (MainViewModel) calls, as its module builds it,
 * against the server stand-in, over the train Room database.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerRepoImplTest {

    @get:Rule
    val stub = StubServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var repo: PassengerRepository
    private lateinit var credsRepo: PreferenceStoreImpl
    private lateinit var token: String

    @Before
    fun setUp() {
        // the parts of the app these calls don't reach (logging; the profile, read only with a session)
        val logger = answering(FileCache::class.java)
        // The config is read from R.raw.app_config. The same stub logger also serves the settings
        // it reads from.
        val config = AppConfigImpl(context, SharedPrefsSettings(context, logger), R.raw.app_config, logger, AppBuildConfig())
        credsRepo = PreferenceStoreImpl(context, answering(PeerCredentialsRepo::class.java))
        token = signIn(stub.server)
        // The signed-in token is stored through setRegion. A test that needs a different session
        // overwrites it through the same setter.
        credsRepo.setRegion(token)
        // "/" is appended because Retrofit requires a base URL that ends in a slash.
        val retrofit = Retrofit.Builder().baseUrl(config.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        repo = PassengerModule.providePassengerRepository(
            connectivity = object : NetworkState { override fun isConnected() = true },
            config = config,
            apiService = PassengerModule.providePassengerApi(BearerRetrofitHolder(retrofit)),
            credsRepo = credsRepo,
            repoProfile = answering(ProfileRepository::class.java),
            trainDb = stub.database(TrainDatabase::class.java),
            dispatchers = object : CoroutineDispatchers {
                // io and default keep the real pools, so database and network work leaves the
                // runBlocking thread.
                override val io = Dispatchers.IO
                override val main = Dispatchers.Unconfined
                override val default = Dispatchers.Default
                override val unconfined = Dispatchers.Unconfined
                // This is a getter, so Dispatchers.Main.immediate is read only when used, not when
                // the object is built.
                override val mainImmediate get() = Dispatchers.Main.immediate
            },
            logger = logger,
        )
    }

    /**
     * Posts the JSON with the bearer token and asserts HTTP 200, so a failed setup shows up here
     * and not as a wrong fetch result.
     */
    private fun addPerson(json: String) = assertEquals(200, postJson(stub.server, "/api/v2/persons", token, json))

    @Test
    fun fetchedPassengersAreStoredAndReadBackWithTheirDocuments() = runBlocking {
        addPerson("""{"firstName":"Ann","lastName":"Lee","gender":2,"personDatas":[{"number":"P123","dkey":"data_type","dentryKey":"passport_id","active":true}],"params":{"is_national":"true"}}""")
        // The cast fails the test with a ClassCastException if the fetch returned an error.
        val fetched = (repo.fetchPassengers() as ApiResult.Success).data
        assertEquals(listOf("Ann Lee"), fetched.map { it.fullName() })
        val stored = repo.getLocalPassengers()!!.single()
        // The stored row must keep the document number, infant must read true for this payload,
        // and the gender code must stay 2 as sent.
        assertEquals("P123", stored.comment)
        assertEquals(true, stored.infant)
        assertEquals(2, stored.genderCode)
    }

    @Test
    fun aPassengerGoneFromTheServerIsGoneLocallyAfterTheNextFetch() = runBlocking {
        addPerson("""{"firstName":"Bo","lastName":"Ek"}""")
        repo.fetchPassengers()
        val bo = repo.getLocalPassengers()!!.single()
        // After removePassenger, the next fetch must leave no local row for Bo.
        repo.removePassenger(bo)
        repo.fetchPassengers()
        assertEquals(emptyList<Any>(), repo.getLocalPassengers())
    }

    @Test
    fun withoutASignedInUserTheFetchIsRefusedAndNothingIsStored() = runBlocking {
        credsRepo.setRegion("")
        // A refused fetch returns Error, and the local read gives an empty list, not null.
        assertTrue(repo.fetchPassengers() is ApiResult.Error)
        assertEquals(emptyList<Any>(), repo.getLocalPassengers())
    }
}
