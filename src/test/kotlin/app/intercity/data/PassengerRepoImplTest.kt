package app.intercity.data

import android.content.Context
import androidx.room.Room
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
import com.garratro.billet.clientv2.data.config.AccountDao
import com.garratro.billet.clientv2.data.config.PreferenceStoreImpl
import com.garratro.billet.clientv2.data.config.SharedPrefsSettings
import com.garratro.billet.clientv2.data.db.TrainDatabase
import com.saptco.android.afc.R
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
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
    private lateinit var db: TrainDatabase
    private lateinit var repo: PassengerRepository
    private lateinit var credsRepo: PreferenceStoreImpl
    private lateinit var token: String

    // the parts of the app these calls don't reach (logging; the profile, read only with a session)
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        val logger = nothing<FileCache>()
        val config = AccountDao(context, SharedPrefsSettings(context, logger), R.raw.app_config, logger, AppBuildConfig())
        credsRepo = PreferenceStoreImpl(context, nothing<PeerCredentialsRepo>())
        token = signIn(stub.server)
        credsRepo.setRegion(token)
        db = Room.inMemoryDatabaseBuilder(context, TrainDatabase::class.java).allowMainThreadQueries().build()
        val retrofit = Retrofit.Builder().baseUrl(config.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        repo = PassengerModule.providePassengerRepository(
            connectivity = object : NetworkState { override fun isConnected() = true },
            config = config,
            apiService = PassengerModule.providePassengerApi(BearerRetrofitHolder(retrofit)),
            credsRepo = credsRepo,
            repoProfile = nothing<ProfileRepository>(),
            trainDb = db,
            dispatchers = object : CoroutineDispatchers {
                override val io = Dispatchers.IO
                override val main = Dispatchers.Unconfined
                override val default = Dispatchers.Default
                override val unconfined = Dispatchers.Unconfined
                override val mainImmediate get() = Dispatchers.Main.immediate
            },
            logger = logger,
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
        credsRepo.setRegion("")
        assertTrue(repo.fetchPassengers() is ApiResult.Error)
        assertEquals(emptyList<Any>(), repo.getLocalPassengers())
    }
}
