/*
 * Builds the light accent button on the application context and checks, through Robolectric's
 * GradientDrawable shadow, that its background has a transparent fill and a stroke in the accent
 * color of the shared AppSettings instance.
 */
package com.garratro.billet.commonlib.control

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.test.core.app.ApplicationProvider
import com.garratro.billet.commonlib.model.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonButtonLightAccentTest {

    @Test
    fun normalStateIsOutlinedInTheAccentColor() {
        val button = CommonButtonLightAccent(ApplicationProvider.getApplicationContext())
        val normal = shadowOf(button.background as GradientDrawable)

        assertEquals(Color.TRANSPARENT, normal.lastSetColor)
        assertEquals(AppSettings.getInstance().accentColor, normal.strokeColor)
    }
}
