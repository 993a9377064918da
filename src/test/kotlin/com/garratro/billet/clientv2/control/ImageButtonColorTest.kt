/*
 * Checks the click filtering of ImageButtonColor: two performClick calls in a row reach the
 * listener once, and clicks made while it is disabled are dropped until it is enabled again.
 */
package com.garratro.billet.clientv2.control

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageButtonColorTest {

    @Test
    fun aSecondClickWithinASecondAndClicksWhileDisabledAreDropped() {
        val button = ImageButtonColor(ApplicationProvider.getApplicationContext())
        var clicks = 0
        button.setOnClickListener { clicks++ }

        button.performClick()
        button.performClick()
        assertEquals(1, clicks)

        // A fresh button is used here because the first one has just accepted a click and the test
        // expects it to drop the next one.
        val disabled = ImageButtonColor(ApplicationProvider.getApplicationContext())
        var disabledClicks = 0
        disabled.setOnClickListener { disabledClicks++ }
        disabled.isEnabled = false
        assertFalse(disabled.isEnabled)
        disabled.performClick()
        assertEquals(0, disabledClicks)
        disabled.isEnabled = true
        disabled.performClick()
        assertEquals(1, disabledClicks)
    }
}
