/*
 * Configures the promo dialog at the stub server by storing an image and setting city 11's
 * jallaDex parameters. It then opens the main shell and waits for DialogJallaDex among the shell's
 * child fragments. After the dialog is closed through its private onClose, the test reruns
 * MainViewModel.loadAtStartup and checks that the dialog does not return for the same version.
 */
package start

import androidx.lifecycle.ViewModelProvider
import jalladex.DialogJallaDex
import java.util.Base64
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.callPrivate
import testing.idleUntil
import testing.openMainShell
import testing.signUpAtStub
import viewmodel.MainViewModel

/** The promo dialog: the city's parameters and its image at the server open it with the shell, once per version. */
@RunWith(RobolectricTestRunner::class)
class PromoFromShellTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun cityPromoOpensWithTheShellUntilClosed() {
        val login = "966500000043"
        val token = signUpAtStub(stub.server, login)
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR4nGOQqzjxHx9mGBkKAKQrl0FD3zb5AAAAAElFTkSuQmCC")
        // The PNG bytes are stored as a binary at the server, and the returned id is what the
        // jallaDexIcon parameter names.
        val image = stub.server.store().addBinary(png)
        val params = stub.server.store().city(11).getAsJsonObject("params")
        // All values are strings, the version included. They are set before openMainShell so that
        // the shell's startup reads them.
        mapOf("jallaDexEnable" to "true", "jallaDexTitle" to "Summer pass", "jallaDexIcon" to image.toString(),
            "jallaDexButton" to "See more", "jallaDexVersion" to "7", "jallaDexLink_android" to "https://example.invalid/promo")
            .forEach(params::addProperty)

        val (_, main) = openMainShell(login, token)
        // singleOrNull yields null both when no dialog is shown and when more than one is.
        val shown = { main.childFragmentManager.fragments.filterIsInstance<DialogJallaDex>().singleOrNull() }
        idleUntil("the promo dialog") { shown() != null }
        // closed with its close button: that version is not offered again
        shown()!!.callPrivate("onClose")
        idleUntil("the promo closed") { shown() == null }
        // loadAtStartup returns a job. Waiting until it completes ensures the startup checks have
        // run again before the test asserts that nothing was shown.
        val again = ViewModelProvider(main)[MainViewModel::class.java].loadAtStartup()
        idleUntil("the startup checks") { again.isCompleted }
        assertTrue(shown() == null)
    }
}
