package com.garratro.billet.clientv2.data.srvtoken

import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.Host
import app.auth.HostRepository
import app.di3.BasicRetrofitHolder
import auth.OtpRegisterResult
import auth.RegisterUserResult
import auth.TokenResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering

/**
 * The OAuth password grant and the OTP registration of the start flow, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TokenAndRegistrationTest {

    @get:Rule
    val stub = StubServerRule()

    private lateinit var tokens: TokenRepoRemoteImpl
    private lateinit var actions: RemoteActionsNotAuthImpl

    @Before
    fun setUp() {
        val baseUrl = stub.server.baseUrl().trimEnd('/')
        val retrofit = BasicRetrofitHolder(stub.retrofit)
        val online = object : NetworkState {
            override fun isConnected() = true
        }
        val hosts = object : HostRepository {
            override fun getAll() = listOf(Host("stub", baseUrl, "app", "app"))
        }
        val config = config(baseUrl)
        val logger = answering(FileCache::class.java)
        tokens = TokenRepoRemoteImpl(retrofit, online, config, hosts, logger)
        actions = RemoteActionsNotAuthImpl(retrofit, config, online, logger, hosts)
    }

    @Test
    fun passwordGrantRefusesAWrongPasswordAndGivesATokenForTheRightOne() = runBlocking {
        stub.server.store().addUser("966500000001", "secret")

        val wrong = tokens.getToken("966500000001", "not-the-password")
        assertEquals(TokenResult.AttemptsLeft(4), wrong)

        val right = tokens.getToken("966500000001", "secret")
        assertTrue("$right", right is TokenResult.Success && right.token.isNotBlank())
    }

    @Test
    fun registrationRefusesAWrongCodeAndGivesATokenForTheRightOne() = runBlocking {
        val login = "966500000002"
        assertEquals(OtpRegisterResult.Success, actions.getOtpRegister(login))
        val code = stub.server.store().lastOtp(login)
        val wrongCode = if (code == "0000") "1111" else "0000"

        val refused = actions.registerUser(login, "secret", wrongCode)
        assertTrue("$refused", refused is RegisterUserResult.Other && refused.code == 12001)

        val registered = actions.registerUser(login, "secret", code)
        assertTrue("$registered", registered is RegisterUserResult.Success && registered.accessToken.isNotBlank())

        // The new user signs in with the password chosen at registration.
        assertTrue(tokens.getToken(login, "secret") is TokenResult.Success)
    }

    /** The configuration members these calls read; everything else answers its type's zero value. */
    private fun config(baseUrl: String): AppConfig = answering(AppConfig::class.java, mapOf(
        "getBaseUrl" to baseUrl, "baseUrl" to baseUrl, "defaultHostAddress" to baseUrl, "defaultAddress" to baseUrl,
        "getProject" to "app", "cityId" to 1L, "getCityId" to 1L, "requiresProfileCheck" to true,
    ))
}
