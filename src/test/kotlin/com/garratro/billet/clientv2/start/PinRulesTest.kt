/*
 * Drives the PIN view models directly on Robolectric's main looper, with AppConfig answered from a
 * map of canned values, and checks the stored PIN and the emitted events rather than any screen.
 * Each test starts collecting the view model's events before it enters PINs. It then idles the
 * main looper, or advances its fake clock, so that posted work and delayed timers run. The create
 * test clears the shared settings' PIN first, and the check test stores 1357 as the right PIN.
 */
package com.garratro.billet.clientv2.start

import android.os.Looper
import app.auth.AppConfig
import app.pin.ChoosePinEvent
import app.pin.PinCheckViewModel
import app.pin.PinCreateViewModel
import app.pin.PinScreenAction
import com.garratro.billet.clientv2.utils.UtilsKt
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.answering
import testing.collectOnMain

/** PIN rules: creation refuses weak PINs and needs two equal entries; wrong PINs lock the pad, then log out. */
@RunWith(RobolectricTestRunner::class)
class PinRulesTest {

    /**
     * A getter, so each use fetches the shadow of the main looper afresh; idleFor moves its fake
     * clock forward, which is how the lock timers below are made to expire without real waiting.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun repeatedAndAscendingPinsAreRefusedAndAMatchingPairIsStored() {
        val settings = UtilsKt.settings
        // Clears any PIN left in the shared settings, so the mismatched pair below can be shown to
        // store nothing.
        settings.savePin("")
        // Turns the PIN-condition check on, so weak PINs are refused.
        val config = answering(AppConfig::class.java, mapOf("isPinConditionCheckEnabled" to true))
        val vm = PinCreateViewModel(config, settings)
        val events = collectOnMain(vm.events)
        // 1111 repeats one digit and 7890 is an ascending run, and each must give one ShowError,
        // two in all.
        vm.onPinEntered("1111"); looper.idle()
        vm.onPinEntered("7890"); looper.idle()
        assertEquals(2, events.count { it is ChoosePinEvent.ShowError })
        // A first entry followed by a different second one must store nothing, even after a second
        // of fake time.
        vm.onPinEntered("1357"); vm.onPinEntered("1375"); looper.idleFor(Duration.ofSeconds(1))
        assertEquals("", settings.storedPin())
        // Two equal entries of an accepted PIN store it and end the flow with Finished as the
        // latest event.
        vm.onPinEntered("1357"); vm.onPinEntered("1357"); looper.idleFor(Duration.ofSeconds(1))
        assertEquals("1357", settings.storedPin())
        assertTrue(events.last() is ChoosePinEvent.Finished)
    }

    @Test
    fun wrongPinsLockThePadForGrowingTimesAndTheLimitLogsOut() {
        UtilsKt.settings.savePin("1357")
        // Limit on, with five attempts allowed.
        val config = answering(AppConfig::class.java, mapOf("isPinAttemptLimitEnabled" to true, "maxPinAttempts" to 5))
        val vm = PinCheckViewModel(UtilsKt.settings, config)
        val events = collectOnMain(vm.events)
        // The first wrong PIN only counts, and the second one puts up the lock banner.
        vm.onPinEntered("0000"); looper.idle()
        assertFalse(vm.uiState.value.bannerVisible)
        vm.onPinEntered("0000"); looper.idle()
        assertTrue(vm.uiState.value.bannerVisible)
        vm.onPinEntered("1357"); looper.idle() // ignored while locked
        // Five seconds of fake time end the first lock, and the last event reports 3 retries: 5
        // allowed minus the 2 used.
        looper.idleFor(Duration.ofSeconds(5))
        assertFalse(vm.uiState.value.bannerVisible)
        assertEquals(PinScreenAction.ShowErrorRetries(3), events.last())
        // The third wrong PIN locks for longer: the banner is still up after 19 seconds and gone
        // one second later, so this lock lasts 20 seconds against the first one's 5.
        vm.onPinEntered("0000"); looper.idleFor(Duration.ofSeconds(19))
        assertTrue(vm.uiState.value.bannerVisible)
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(vm.uiState.value.bannerVisible)
        // The fourth wrong PIN's lock is waited out over 60 seconds, and the fifth reaches
        // maxPinAttempts and emits Logout, never PinAccepted.
        vm.onPinEntered("0000"); looper.idleFor(Duration.ofSeconds(60))
        vm.onPinEntered("0000"); looper.idle()
        assertEquals(PinScreenAction.Logout, events.last())
        assertFalse(events.contains(PinScreenAction.PinAccepted))
        // Even after Logout the right PIN still yields PinAccepted as the latest event.
        vm.onPinEntered("1357"); looper.idleFor(Duration.ofSeconds(1))
        assertEquals(PinScreenAction.PinAccepted, events.last())
    }
}
