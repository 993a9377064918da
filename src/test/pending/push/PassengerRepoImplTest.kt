package push

// Pending: compiles once AppConfig and the shared singletons build. Drives the passenger repository
// that the start-up loader (MainViewModel) calls, against the stub on the bundled config's base URL,
// over the TrainDatabase Room implementation.

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.NetworkState
import app.di2.AppComponent
import app.intercity.data.PassengerModule
import app.intercity.order.PassengerRepository
import app.profile.ProfileRepository
import com.garratro.billet.clientv2.App
import com.garratro.billet.clientv2.data.db.TrainDatabase
import dagger.hilt.EntryPoints
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PassengerRepoImplTest {
    private lateinit var server: StubServer
    private lateinit var db: TrainDatabase
    private lateinit var repo: PassengerRepository
    private lateinit var token: String

    @Before
    fun setUp() {
        server = StubServer().start(8089)
        val app = ApplicationProvider.getApplicationContext<App>()
        val singletons = InjectedSingletons.fromService()
        token = signIn(server)
        singletons.credsRepo.setRegion(token)
        db = Room.inMemoryDatabaseBuilder(app, TrainDatabase::class.java).allowMainThreadQueries().build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(PassengerModule.PassengerApi::class.java)
        val uploader: Any = singletons.field(singletons.handler, "uploader")
        repo = PassengerModule.providePassengerRepository(
            connectivity = object : NetworkState { override fun isConnected() = true },
            config = EntryPoints.get(app, AppComponent::class.java).config(),
            apiService = api,
            credsRepo = singletons.credsRepo,
            repoProfile = singletons.field<ProfileRepository>(uploader, "repoUser"),
            trainDb = db,
            dispatchers = object : CoroutineDispatchers {
                override val io = Dispatchers.IO
                override val main = Dispatchers.Unconfined
                override val default = Dispatchers.Default
                override val unconfined = Dispatchers.Unconfined
                override val mainImmediate get() = Dispatchers.Main.immediate
            },
            logger = singletons.logger,
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    private fun addPerson(json: String) {
        val c = URL(server.baseUrl() + "/api/v2/persons").openConnection() as HttpURLConnection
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
}
