/*
 * Tests the extended login in two layers. The token tests build the real token repository from the
 * bundled config, a Basic Retrofit client and a network state that always reports connected. They
 * then ask for tokens at a Host pointing at the in-process server: a wrong password gives the
 * attempts left, the right one a token, and an unknown login a failure. The UI test launches the
 * splash activity and performs the hidden long-press gesture to reach the extended login. There it
 * turns on a setting in the settings dialog and checks that closing the dialog restarts the
 * activity.
 */
package app.authentication

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import app.api.NetworkState
import app.auth.ConfigHostRepository
import app.auth.Host
import app.bitmap.AppBuildConfig
import app.di3.BasicRetrofitHolder
import auth.TokenApi
import auth.TokenResult
import com.garratro.billet.clientv2.data.config.AppConfigImpl
import com.garratro.billet.clientv2.data.config.SharedPrefsSettings
import com.garratro.billet.clientv2.data.srvtoken.TokenRepoRemoteImpl
import com.saptco.android.afc.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testing.StubServerRule
import testing.answering
import testing.composeNodes
import testing.composeText
import testing.tap

/**
 * The name/password dialog of the extended login asks the token API for a token at the host the
 * user picked. Its rule: a wrong password is refused with the attempts left, the right one gives
 * the token the dialog hands on.
 */
@RunWith(RobolectricTestRunner::class)
class ExtendedLoginTokenTest {

    @get:Rule
    val stub = StubServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun tokens(): TokenApi {
        val logger = answering(FileCache::class.java)
        // The config is read from the raw app_config resource. Retrofit needs a base URL ending in
        // "/", hence the slash appended to it.
        val config = AppConfigImpl(context, SharedPrefsSettings(context, logger), R.raw.app_config, logger, AppBuildConfig())
        val retrofit = Retrofit.Builder().baseUrl(config.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        return TokenRepoRemoteImpl(
            retrofitBasic = BasicRetrofitHolder(retrofit),
            connectivity = object : NetworkState { override fun isConnected() = true },
            config = config,
            hostRepo = ConfigHostRepository(context),
            logger = logger,
        )
    }

    /**
     * A host at the in-process server's base URL, with "app" for both client values.
     */
    private fun host() = Host("stub", stub.server.baseUrl(), "app", "app")

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneGivesAToken() = runBlocking {
        // The user is put straight into the store with the password "right", without going through
        // registration.
        stub.server.store().addUser("966500000002", "right")
        val tokens = tokens()

        val refused = tokens.getToken("966500000002", "wrong", host())
        assertTrue(refused.toString(), refused is TokenResult.AttemptsLeft)
        // One wrong password leaves 4 attempts.
        assertEquals(4, (refused as TokenResult.AttemptsLeft).attemptsLeft)

        // The right password is still accepted after a wrong one and gives a non-blank token.
        val granted = tokens.getToken("966500000002", "right", host())
        assertTrue(granted.toString(), granted is TokenResult.Success)
        assertTrue((granted as TokenResult.Success).token.isNotBlank())
    }

    @Test
    fun anUnknownLoginIsRefused() = runBlocking {
        // No user was added for this login, so the answer is a Failure rather than AttemptsLeft.
        val result = tokens().getToken("966500000009", "pw", host())
        assertTrue(result.toString(), result is TokenResult.Failure)
    }

    @Test
    fun theLaunchersExtendedLoginOpensItsScreen() {
        val activity = testing.launchActivity(com.garratro.billet.clientv2.ActivitySplash::class.java)
        testing.idleUntil("the language screen") { activity.currentFragment is app.language.LanguageFragment }
        // The hidden gesture: three long presses on the logo and three on the label below it.
        val pressable = composeNodes(activity.currentFragment!!.requireView()).filter { SemanticsActions.OnLongClick in it.config }
        // Exactly two composables on the language screen take long clicks: the logo and the label
        // below it.
        assertEquals(2, pressable.size)
        // Each round presses both once, so three rounds give three presses on each, alternating
        // between logo and label.
        repeat(3) { pressable.forEach { it.config[SemanticsActions.OnLongClick].action!!.invoke() } }
        testing.idleUntil("the extended login") { activity.currentFragment is FragmentExtendedLoginCompose }

        // Its "More settings" menu item: a switch turned on in that dialog is stored, and closing restarts the app.
        val screen = activity.currentFragment as FragmentExtendedLoginCompose
        // Shows the settings dialog through its factory, as the "More settings" item would.
        DialogFragmentFactory3.show(screen.childFragmentManager)
        val label = "Enable 3 minutes http timeout for tokens"
        // Looked up again on each call, because the dialog is shown asynchronously and may not
        // exist yet, or may have no view at first.
        val dialog = { screen.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory3>().single() }
        testing.idleUntil("the settings dialog") { dialog().view?.let { composeText(it, label) } != null }
        tap(composeText(dialog().requireView(), label)!!)
        // The switch's state is stored as soon as it is tapped, before the dialog closes.
        assertTrue(screen.settings.isTokenTimeoutExtended())
        tap(composeText(dialog().requireView(), context.getString(R.string.btn_close))!!)
        testing.idleUntil("the restart") { activity.isFinishing }
        // The restart shows as the next started activity having this same activity's component.
        assertEquals(activity.componentName, shadowOf(activity).nextStartedActivity.component)
    }
}
