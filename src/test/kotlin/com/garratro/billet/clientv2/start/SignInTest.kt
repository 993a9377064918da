/*
 * Builds the number and OTP view models on collaborators made by hand and pointed at the stub
 * server, so sign-in runs over real Retrofit calls without the app's dependency graph. setUp wires
 * the not-authorised actions, the token source and the captcha source to one retrofit holder. It
 * also gives them a network state that reports connected, a one-host list with the stub's base
 * URL, and a config that answers the project and the city. Each test collects the view model's
 * events and awaits them by count. Answers such as captcha texts and sent OTPs are read from the
 * stub's store.
 */
package com.garratro.billet.clientv2.start

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.CaptchaResult
import app.auth.Host
import app.auth.HostRepository
import app.di3.BasicRetrofitHolder
import authorize.compose.AuthorizeState
import authorize.compose.OtpSimpleViewModel
import com.garratro.billet.clientv2.data.config.CaptchaSourceRemoteImpl
import com.garratro.billet.clientv2.data.config.RepoLoginDataImpl
import com.garratro.billet.clientv2.data.srvtoken.RemoteActionsNotAuthImpl
import com.garratro.billet.clientv2.data.srvtoken.TokenRepoRemoteImpl
import com.garratro.billet.clientv2.utils.UtilsKt
import kotlinx.coroutines.runBlocking
import number.AuthState
import number.NumberSaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.collectOnMain
import testing.idleUntil

/** Phone number (captcha path) and OTP code of the first run, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule val stub = StubServerRule()

    private lateinit var actions: RemoteActionsNotAuthImpl
    private lateinit var tokens: TokenRepoRemoteImpl
    private lateinit var captcha: CaptchaSourceRemoteImpl
    private lateinit var config: AppConfig

    @Before
    fun setUp() {
        // The stub's base URL without its trailing slash, used for the only host and for the
        // config's URLs.
        val baseUrl = stub.server.baseUrl().trimEnd('/')
        val retrofit = BasicRetrofitHolder(stub.retrofit)
        // answering builds an object whose named methods return the mapped values; here the
        // network reports connected.
        val online = answering(NetworkState::class.java, mapOf("isConnected" to true))
        // The only host is the stub, so every host lookup resolves to it.
        val hosts = object : HostRepository { override fun getAll() = listOf(Host("stub", baseUrl, "app", "app")) }
        val logger = answering(FileCache::class.java)
        config = answering(AppConfig::class.java, mapOf("getBaseUrl" to baseUrl, "defaultHostAddress" to baseUrl, "getProject" to "app",
            "cityId" to 1L, "getCityId" to 1L))
        actions = RemoteActionsNotAuthImpl(retrofit, config, online, logger, hosts)
        tokens = TokenRepoRemoteImpl(retrofit, online, config, hosts, logger)
        captcha = CaptchaSourceRemoteImpl(retrofit, config, online, logger, hosts)
    }

    /** Runs the main looper until [events] holds [count] events (network replies resume on it). */
    private fun <T> await(events: List<T>, count: Int): T {
        idleUntil("$count events") { events.size >= count }
        // count is 1-based, so await(events, 3) returns events[2], the third event.
        return events[count - 1]
    }

    /**
     * A new view model for each call, sharing the collaborators from setUp and the app-wide
     * settings and phone directory.
     */
    private fun numberViewModel() = NumberSaViewModel(RepoLoginDataImpl(ApplicationProvider.getApplicationContext<Context>()),
        tokens, actions, UtilsKt.settings, config, UtilsKt.phoneDirectory, captcha)

    @Test
    fun numberAsksACaptchaAndOnlyItsRightAnswerSendsTheCode() {
        // The store's 60-second captcha timeout must come back as 60_000 milliseconds in
        // ShowCaptcha.
        stub.server.store().captchaTimeoutSeconds = 60
        val vm = numberViewModel()
        val events = collectOnMain(vm.events)
        vm.applyMode(true, "Ann")
        vm.setPhone("966500000007")
        vm.onNextClick()
        assertEquals(AuthState.ShowCaptcha(60_000), await(events, 1))
        // Each getCaptchaResult call fetches a new captcha session from the stub.
        val first = runBlocking { captcha.getCaptchaResult() } as CaptchaResult.Success
        // An answer the store did not issue must give an error event.
        vm.onCaptchaEntered("00000", first.session)
        assertTrue(await(events, 2) is AuthState.ShowError)
        val second = runBlocking { captcha.getCaptchaResult() } as CaptchaResult.Success
        // The right answer is looked up in the stub's captchas map by session; only then is the
        // code sent and the OTP screen reached.
        vm.onCaptchaEntered(stub.server.store().captchas.getValue(second.session), second.session)
        val otp = await(events, 3) as AuthState.NavigateToOtp
        assertEquals("966500000007", otp.login)
        assertTrue(stub.server.store().lastOtp("966500000007") != null)
    }

    @Test
    fun otpRefusesAWrongCodeAndTheRightOneGivesTokens() {
        val login = "966500000008"
        // Requests a registration OTP so the stub records a code for this login.
        runBlocking { actions.getOtpRegister(login) }
        val code = stub.server.store().lastOtp(login)
        val vm = OtpSimpleViewModel(actions, config, UtilsKt.settings)
        val events = collectOnMain(vm.events)
        vm.start(login, "pw", true, "Ann")
        // Picks a code that cannot match the real one: if the stub sent 000000, it uses 111111.
        vm.updateCode(if (code == "000000") "111111" else "000000")
        vm.doSignIn()
        assertTrue(await(events, 1) is AuthorizeState.ShowError)
        vm.updateCode(code)
        vm.doSignIn()
        // The right code gives a non-blank first token and credentials whose first part is the
        // login.
        val ready = await(events, 2) as AuthorizeState.CredentialsReady
        assertTrue(ready.tokens.first.isNotBlank())
        assertEquals(login, ready.credentials.first)
    }
}
