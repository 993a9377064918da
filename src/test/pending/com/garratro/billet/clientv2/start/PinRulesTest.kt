package com.garratro.billet.clientv2.start

import android.os.Looper
import app.pin.PinCreateViewModel
import com.garratro.billet.clientv2.utils.UtilsKt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Create PIN: entered twice; repeated or ascending digits refused when the config checks them. */
@RunWith(RobolectricTestRunner::class)
class PinRulesTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun repeatedAndAscendingPinsAreRefusedAndAMatchingPairIsStored() {
        val settings = UtilsKt.settings
        val vm = PinCreateViewModel(UtilsKt.config, settings)
        settings.savePin("")
        vm.onPinEntered("1111"); vm.onPinEntered("1111"); idle()
        vm.onPinEntered("1234"); vm.onPinEntered("1234"); idle()
        if (UtilsKt.config.isPinConditionCheckEnabled()) assertEquals("", settings.storedPin())
        vm.onPinEntered("1357"); vm.onPinEntered("1357")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("1357", settings.storedPin())
    }
}
