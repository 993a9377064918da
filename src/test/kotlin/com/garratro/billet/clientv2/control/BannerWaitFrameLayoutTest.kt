/*
 * Inflates the splash layout through its view binding and checks bannerWait: it starts gone,
 * show(text) makes it visible with that text, show(null) falls back to the banner_please_wait
 * string and hide() makes it gone again.
 */
package com.garratro.billet.clientv2.control

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.trip.path.ActivitySplashBinding
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerWaitFrameLayoutTest {

    @Test
    fun theSplashLayoutBindsAndANullTextRestoresTheWaitCaption() {
        // The bare application context has no AppCompat theme, so a light AppCompat theme is
        // wrapped around it before inflating.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
        )
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))
        val banner = binding.bannerWait
        assertEquals(View.GONE, banner.visibility)

        banner.show("Loading routes")
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Loading routes", banner.textView.text.toString())

        banner.show(null)
        assertEquals(context.getString(R.string.banner_please_wait), banner.textView.text.toString())
        banner.hide()
        assertEquals(View.GONE, banner.visibility)
    }
}
