/*
 * Runs the main shell against the stub server with the Play libraries' fake update and review
 * managers supplied through Robolectric shadow factories, and checks what the shell starts by
 * itself once open. The update test gives the shadow factory a FakeAppUpdateManager that reports
 * an available update before the shell opens. It then finds the offered dialog by its fragment tag
 * and taps its Compose button. The review test turns reviews on for the stub's first country and
 * primes the settings counter so that this entry is the one that asks for a review.
 */
package com.garratro.billet.clientv2.start

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billet.dialogs.DialogCancelOkCompose
import app.billet.dialogs.DialogWhatsNewCompose
import com.garratro.billet.clientv2.utils.UtilsKt
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.saptco.android.afc.R
import jalladex.FragmentMainSa
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.ShadowAppUpdateManagerFactory
import testing.ShadowReviewManagerFactory
import testing.StubServerRule
import testing.composeText
import testing.idleUntil
import testing.openMainShell
import testing.signUpAtStub
import testing.tap

/** The Play flows the shell starts (in-app review, optional update), the Play libraries' Fake managers standing in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowReviewManagerFactory::class, ShadowAppUpdateManagerFactory::class])
class PlayFlowsTest {

    /**
     * Starts a stub server for each test; each login is signed up there to get the token that
     * openMainShell takes.
     */
    @get:Rule val stub = StubServerRule()

    @Test
    fun anAvailableUpdateIsOfferedAndItsButtonOpensTheStoreListing() {
        val login = "966500000081"
        val updates = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
        updates.setUpdateAvailable(28200)
        // Set before the shell opens, so the shadowed factory hands this manager to the shell.
        ShadowAppUpdateManagerFactory.manager = updates
        val (activity, main) = openMainShell(login, signUpAtStub(stub.server, login))
        // The tag is the dialog's class name, a colon and the DIALOG_RATE_APP id; the update
        // dialog is looked up under it.
        val tag = "${DialogCancelOkCompose::class.java.name}:${FragmentMainSa.DIALOG_RATE_APP}"
        idleUntil("the update dialog") { main.childFragmentManager.findFragmentByTag(tag) != null }
        val dialog = main.childFragmentManager.findFragmentByTag(tag) as DialogCancelOkCompose
        val button = activity.getString(R.string.dlg_update_button)
        // The dialog's Compose content appears on later frames, so wait until its view exists and
        // shows the button text.
        idleUntil("its button") { dialog.view?.let { composeText(it, button) } != null }

        tap(composeText(dialog.requireView(), button)!!)
        shadowOf(Looper.getMainLooper()).idle()
        // The tap must start a VIEW intent aimed at the Play Store app with the listing URL built
        // from the app's own package name.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
    }

    @Test
    fun theTwentyFifthEntryToTheShellAsksForAReviewAndTheShellGoesOn() {
        val login = "966500000082"
        // Enables reviews for the first country in the stub's store through its params.
        stub.server.store().countries[0].getAsJsonObject("params").addProperty("allowAppReview", "true")
        // The lambda sets the counter to 24 and opening the shell adds one, giving the 25 asserted
        // next.
        val (activity, main) = openMainShell(login, signUpAtStub(stub.server, login)) { UtilsKt.settings.setReviewCounter(24) }
        assertEquals(25, UtilsKt.settings.reviewCounter())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The finished review flow shows as lastReviewTime in the settings becoming positive.
        idleUntil("the review flow") { UtilsKt.settings.lastReviewTime() > 0L }

        // After the review the shell is still the current fragment, the activity is not finishing
        // and no what's-new dialog was added.
        assertTrue(activity.currentFragment === main)
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogWhatsNewCompose })
    }
}
