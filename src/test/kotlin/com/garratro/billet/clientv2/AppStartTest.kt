/*
 * Checks that the App instance Robolectric creates is the same object returned by all three
 * accessors called on App: context(), appContext() and getContext().
 */
package com.garratro.billet.clientv2

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsAndHandsOutItsContext() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertSame(app, App.context())
        assertSame(app, App.appContext())
        assertSame(app, App.getContext())
    }
}
