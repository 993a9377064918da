/*
 * Opens the main shell for a newly signed-up user and drives support features from it: a trip
 * appeal mail, the feedback form, share opinion, the language choice, settings rows and the code
 * channel of account removal. Server configuration is changed by editing city 11's params in the
 * stub store before the shell opens. Screens are reached with openScreen or navigateTo and driven
 * through public methods, or through private ones via callPrivate and privateField. Results are
 * read from the activities the shadow activity recorded, the server's stored appeals, and the app
 * settings in UtilsKt.settings.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.MutableFloatState
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.api.QrUiState
import app.di.DialogRemoveAccountCompose
import app.feedback.di.ShareOpinionFragment
import app.language.LanguageDialogFragment
import app.maps.di.DialogTripPlanCompose
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import jalladex.FeedbackSaFragment
import jalladex.FragmentMainSa
import jalladex.SettingsSaFragment
import jalladex.UserProfileSaComposeFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.channel.TelegramChannel
import testing.StubServerRule
import testing.callPrivate
import testing.composeState
import testing.idleUntil
import testing.layOut
import testing.openMainShell
import testing.openScreen
import testing.privateField
import testing.signUpAtStub
import testing.tapText
import trips.TripsComposeFragment

/** The shell's support jobs: feedback by e-mail and to the server, share opinion, language, settings rows, support channels. */
@RunWith(RobolectricTestRunner::class)
class SupportFromShellTest {

    @get:Rule val stub = StubServerRule()

    /**
     * beforeMain is passed on to openMainShell unchanged; every test here leaves it empty.
     */
    private fun shell(login: String, beforeMain: () -> Unit = {}) = openMainShell(login, signUpAtStub(stub.server, login), beforeMain)

    /** The activities the activity started, oldest first. */
    private fun started(activity: Activity) = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun anAppealOnATripMailsTheSupportAddressTheServerConfigures() {
        val (activity, main) = shell("966500000031")
        val trips = openScreen(main, QrUiState.EVENTS) as TripsComposeFragment
        // 42 is the event id that the mail body must name.
        trips.onAppeal(42L)
        var chooser: Intent? = null
        // Each call to started drains all recorded starts. The last chooser found is therefore
        // kept in the outer variable rather than looked up again.
        idleUntil("the mail chooser") { chooser = started(activity).lastOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        @Suppress("DEPRECATION") val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("support@example.invalid"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("eventId: 42"))
        // The mail intent's selector carries the mailto: scheme, which limits the chooser to apps
        // that handle mail.
        assertEquals("mailto:", mail.selector!!.dataString)
    }

    @Test
    fun feedbackScreenSendsTheRatingsOnlyWhenAllAreGiven() {
        val login = "966500000032"
        val (_, main) = shell(login)
        val feedback = openScreen(main, QrUiState.SHARE_OPINION_SA) as FeedbackSaFragment
        // This first send has no ratings set, so nothing may reach the server.
        feedback.sendFeedback()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(stub.server.store().appeals.isEmpty())

        // Sets the three private rating states to 1, 2 and 3, so that every question has a nonzero
        // rating.
        for (q in 1..3) feedback.privateField<MutableFloatState>("question${q}Rating").floatValue = q.toFloat()
        feedback.sendFeedback()
        idleUntil("the appeal") { stub.server.store().appeals.isNotEmpty() }
        // The stored appeal's body must include the user's login.
        assertTrue(stub.server.store().appeals.single().get("body").asString.contains(login))
        // After a send, the stored last feedback month must become nonzero.
        idleUntil("the month of the feedback") { UtilsKt.settings.getLastFeedbackMonth() > 0 }
    }

    @Test
    fun withAFeedbackFormShareOpinionOpensTheConfiguredLink() {
        val params = stub.server.store().city(11).getAsJsonObject("params")
        params.addProperty("shareOpinionLink", "https://example.invalid/opinion")
        params.addProperty("feedbackForm", "form")
        val (activity, main) = shell("966500000033")
        val share = openScreen(main, QrUiState.SHARE_OPINION_SA) as ShareOpinionFragment
        // Drains the starts made while opening the screen, so the later single() sees only the
        // start caused by the share button.
        started(activity)
        layOut(share)
        // tapText serves as the wait's condition, so the wait repeats until the label is found and
        // tapped.
        idleUntil("the share button") { tapText(share.requireView(), activity.getString(R.string.label_share_opinion)) }
        assertEquals("https://example.invalid/opinion", started(activity).single().dataString)
    }

    @Test
    fun languageItemOpensTheDialogAndAChoiceChangesTheAppLanguage() {
        val (_, main) = shell("966500000034")
        main.navigateTo(QrUiState.ACTION_CHOOSE_LANGUAGE, false)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.childFragmentManager.fragments.filterIsInstance<LanguageDialogFragment>().single()
        // Picks whichever language is not current, so the assertion proves an actual change.
        val other = if (UtilsKt.settings.language == "ar") "en" else "ar"
        dialog.callPrivate("onLanguageSelected", other)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(other, UtilsKt.settings.language)
    }

    @Test
    fun settingsRowsSwitchBiometricsAndOpenTheTripPlanner() {
        val (_, main) = shell("966500000035")
        val settings = openScreen(main, QrUiState.SETTINGS_SA) as SettingsSaFragment
        // Turns biometrics on through the private handler and reads the setting back. The trip
        // plan row must then add DialogTripPlanCompose to the settings fragment's children.
        settings.callPrivate("onBiometricsChanged", true)
        assertTrue(UtilsKt.settings.isBiometricEnabled())
        settings.callPrivate("openTripPlan")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.childFragmentManager.fragments.any { it is DialogTripPlanCompose })
    }

    @Test
    fun theCodeSentThroughTheConfiguredBotOpensThatBot() {
        val params = stub.server.store().city(11).getAsJsonObject("params")
        // Sets otpCodeProvider and tgOtpBot before the shell opens. The removal dialog's
        // transportProvider must then list exactly one channel, and it must be a TelegramChannel.
        params.addProperty("otpCodeProvider", "2")
        params.addProperty("tgOtpBot", "https://t.me/stub_bot")
        val (_, main) = shell("966500000036")
        val profile = openScreen(main, QrUiState.USER_PROFILE_SA) as UserProfileSaComposeFragment
        DialogRemoveAccountCompose.show(profile.childFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val remove = profile.childFragmentManager.fragments.filterIsInstance<DialogRemoveAccountCompose>().single()
        remove.requestOtpCode(remove.transportProvider.getAllRegions().single() as TelegramChannel)
        // infoAction is a Compose state of the dialog. Once it is set, it holds a no-argument
        // function that the test invokes directly.
        val action = remove.composeState<Any?>("infoAction")
        idleUntil("the info bar") { action.value != null }
        @Suppress("UNCHECKED_CAST") (action.value as () -> Unit)()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // The configured bot link must be the data of the next activity started from the
        // application context.
        assertEquals("https://t.me/stub_bot", app.nextStartedActivity.dataString)
    }
}
