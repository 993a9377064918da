package app.authentication

import app.auth.Host
import auth.TokenApi
import auth.TokenResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppSingletons
import testing.StubServerRule

/**
 * The name/password dialog of the extended login asks the token API for a token at the host the
 * user picked; the dialog's rule: a wrong password is refused with the attempts left, the right
 * one gives the token it hands on.
 */
@RunWith(RobolectricTestRunner::class)
class ExtendedLoginTokenTest {

    @get:Rule
    val stub = StubServerRule()

    private fun host() = Host("stub", stub.server.baseUrl(), "app", "app")

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneGivesAToken() = runBlocking {
        stub.server.store().addUser("966500000002", "right")
        val tokens = AppSingletons.get<TokenApi>()

        val refused = tokens.getToken("966500000002", "wrong", host())
        assertTrue(refused.toString(), refused is TokenResult.AttemptsLeft)
        assertEquals(4, (refused as TokenResult.AttemptsLeft).attemptsLeft)

        val granted = tokens.getToken("966500000002", "right", host())
        assertTrue(granted.toString(), granted is TokenResult.Success)
        assertTrue((granted as TokenResult.Success).token.isNotBlank())
    }

    @Test
    fun anUnknownLoginIsRefused() = runBlocking {
        val result = AppSingletons.get<TokenApi>().getToken("966500000009", "pw", host())
        assertTrue(result.toString(), result is TokenResult.Failure)
    }

}
