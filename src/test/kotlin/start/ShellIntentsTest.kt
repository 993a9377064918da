/*
 * Opens the main shell for a new user and checks two side jobs. After the main looper idles, a
 * DialogWhatsNewCompose must be among the activity's fragments. Calling socialOpenTelegram must
 * start an activity whose data is a tg resolve URI.
 */
package start

import android.os.Looper
import app.billet.dialogs.DialogWhatsNewCompose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.openMainShell
import testing.signUpAtStub

/** The main shell's side jobs: What's New on a new version and the social links. */
@RunWith(RobolectricTestRunner::class)
class ShellIntentsTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun whatsNewShowsOnANewVersionAndASocialLinkOpensItsApp() {
        val login = "966500000021"
        val (activity, _) = openMainShell(login, signUpAtStub(stub.server, login))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is DialogWhatsNewCompose })

        activity.socialOpenTelegram("transit")
        val telegram = shadowOf(activity).nextStartedActivity
        // The name passed in, "transit", appears unchanged as the domain query value.
        assertEquals("tg://resolve?domain=transit", telegram.dataString)
    }
}
