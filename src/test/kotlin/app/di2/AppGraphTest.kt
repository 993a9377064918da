/*
 * Checks that the Hilt graph gives out one instance per binding. Two EntryPoints lookups on the
 * application return the same settings and tag repository. The UtilsKt accessors return the same
 * settings, config and logger objects as the graph, so code that reaches them through either path
 * shares state.
 */
package app.di2

import androidx.test.core.app.ApplicationProvider
import com.garratro.billet.clientv2.App
import com.garratro.billet.clientv2.utils.UtilsKt
import dagger.hilt.EntryPoints
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun everyCallerGetsTheSameSingletons() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val first = EntryPoints.get(app, AppComponent::class.java)
        val second = EntryPoints.get(app, AppComponent::class.java)

        assertSame(first.settings(), second.settings())
        assertSame(first.settings(), UtilsKt.getSettings())
        assertSame(first.config(), UtilsKt.getConfig())
        assertSame(first.repoTagsLocal(), second.repoTagsLocal())
        assertSame(
            EntryPoints.get(app, LoggerComponent::class.java).logger(),
            UtilsKt.getLogger(),
        )
    }
}
