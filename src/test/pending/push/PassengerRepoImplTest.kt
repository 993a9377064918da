package app.intercity.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.intercity.order.PassengerRepository
import app.profile.ProfileRepository
import android.content.Context
import com.garratro.billet.clientv2.data.db.TrainDatabase
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppSingletons
import testing.StubServerRule
import testing.signIn

/**
 * The passenger repository that the start-up loader (MainViewModel) calls, built by its module
 * from the app's singletons, against the server stand-in, over the train Room database.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerRepoImplTest {

    @get:Rule
    val stub = StubServerRule()

    private lateinit var db: TrainDatabase
    private lateinit var repo: PassengerRepository
    private lateinit var token: String

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        token = signIn(stub.server)
        val credsRepo = AppSingletons.get<PreferenceStore>()
        credsRepo.setRegion(token)
        db = Room.inMemoryDatabaseBuilder(context, TrainDatabase::class.java).allowMainThreadQueries().build()
        repo = PassengerModule.providePassengerRepository(
            connectivity = AppSingletons.get<NetworkState>(),
            config = AppSingletons.get<AppConfig>(),
            apiService = PassengerModule.providePassengerApi(AppSingletons.get<BearerRetrofitHolder>()),
            credsRepo = credsRepo,
            repoProfile = AppSingletons.get<ProfileRepository>(),
            trainDb = db,
            dispatchers = AppSingletons.get<CoroutineDispatchers>(),
            logger = AppSingletons.get<FileCache>(),
        )
    }

    @After
    fun tearDown() = db.close()

    private fun addPerson(json: String) {
        val c = URL(stub.server.baseUrl() + "/api/v2/persons").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    @Test
    fun fetchedPassengersAreStoredAndReadBackWithTheirDocuments() = runBlocking {
        addPerson("""{"firstName":"Ann","lastName":"Lee","gender":2,"personDatas":[{"number":"P123","dkey":"data_type","dentryKey":"passport_id","active":true}],"params":{"is_national":"true"}}""")
        val fetched = (repo.fetchPassengers() as ApiResult.Success).data
        assertEquals(listOf("Ann Lee"), fetched.map { it.fullName() })
        val stored = repo.getLocalPassengers()!!.single()
        assertEquals("P123", stored.comment)
        assertEquals(true, stored.infant)
        assertEquals(2, stored.genderCode)
    }

    @Test
    fun aPassengerGoneFromTheServerIsGoneLocallyAfterTheNextFetch() = runBlocking {
        addPerson("""{"firstName":"Bo","lastName":"Ek"}""")
        repo.fetchPassengers()
        val bo = repo.getLocalPassengers()!!.single()
        repo.removePassenger(bo)
        repo.fetchPassengers()
        assertEquals(emptyList<Any>(), repo.getLocalPassengers())
    }

    @Test
    fun withoutASignedInUserTheFetchIsRefusedAndNothingIsStored() = runBlocking {
        AppSingletons.get<PreferenceStore>().setRegion("")
        val result = repo.fetchPassengers()
        assertEquals(true, result is ApiResult.Error)
        assertEquals(emptyList<Any>(), repo.getLocalPassengers())
    }
}
