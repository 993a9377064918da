package com.garratro.billet.clientv2.start

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.CoroutineDispatchers
import app.api.CountSource
import app.api.FileCache
import app.api.NetworkState
import app.auth.CountryRepository
import app.auth.PreferenceStore
import app.authentication.PeerCredentialsRepo
import app.di3.BasicRetrofitHolder
import app.profile.ProfileRepository
import auth.TokenApi
import com.garratro.billet.clientv2.ActivitySplashViewmodel
import com.garratro.billet.clientv2.NavigationEffect
import com.garratro.billet.clientv2.data.config.CountryAndCityRepoRemote
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.utils.UtilsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testing.StubServerRule
import testing.answering

/** Launch: the splash view model loads the configuration; a failure is reported and a retry loads it again. */
@RunWith(RobolectricTestRunner::class)
class StartViewModelTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun configurationFailureIsReportedAndRetryGoesOnToTheLanguage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val config = UtilsKt.config
        val retrofit = BasicRetrofitHolder(Retrofit.Builder().baseUrl("${config.baseUrl}/").addConverterFactory(GsonConverterFactory.create()).build())
        val dispatchers = object : CoroutineDispatchers {
            override val io = Dispatchers.IO
            override val main = Dispatchers.Main
            override val default = Dispatchers.Default
            override val unconfined = Dispatchers.Unconfined
            override val mainImmediate = Dispatchers.Main.immediate
        }
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val cities = CountryAndCityRepoRemote(answering(NetworkState::class.java, mapOf("isConnected" to true)), retrofit, config,
            UtilsKt.settings, answering(FileCache::class.java), dispatchers, db.lineDao())
        val vm = ActivitySplashViewmodel(config, UtilsKt.settings, cities, answering(CountryRepository::class.java),
            answering(PreferenceStore::class.java), answering(TokenApi::class.java), answering(CountSource::class.java),
            answering(PeerCredentialsRepo::class.java), answering(ProfileRepository::class.java))
        val events = mutableListOf<NavigationEffect>()
        CoroutineScope(Dispatchers.Main.immediate).launch { vm.events.collect { events += it } }
        val await = { n: Int ->
            val until = System.currentTimeMillis() + 10_000
            while (events.size < n && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            events[n - 1]
        }

        stub.server.stop()
        vm.start()
        assertEquals(NavigationEffect.ShowLoadingConfig, await(1))
        assertTrue("${await(2)}", await(2) is NavigationEffect.LoadFailed)
        stub.restart()
        vm.retry()
        assertEquals(NavigationEffect.ShowLanguage, await(4))
        assertTrue(vm.locations.value!!.any { it.isCity })
    }
}
