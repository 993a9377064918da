/*
 * Checks that the host list read from the app's bundled config contains the local address, and
 * that its auth header equals one built from the client values "app" and "app".
 */
package app.auth

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigHostRepositoryTest {

    @Test
    fun defaultHostComesFromTheBundledConfig() {
        val hosts = ConfigHostRepository(ApplicationProvider.getApplicationContext())
        // Looked up with a trailing slash, the host is found and its stored address has none.
        val host = hosts.findByAddress("http://127.0.0.1:8089/")
        assertEquals("http://127.0.0.1:8089", host?.address)
        assertEquals(Host("x", "x", "app", "app").authHeader, host?.authHeader)
    }
}
