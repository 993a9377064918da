package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import app.api.QrUiState
import app.payment.qr.FragmentWalletCompose
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.domain.helpers.PairString
import jalladex.FragmentMainSa
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ui.DialogTopup3Compose

/** The activities the tests launch, closed by [StubServerRule] after each test. */
internal val launched = mutableListOf<ActivityController<*>>()

/**
 * Launches [type] as the launcher does. [StubServerRule] closes it after the test: a screen left running
 * would go on posting to Compose's main dispatcher after Robolectric has cleared the looper, which stalls
 * every later test's frames.
 */
fun <T : Activity> launchActivity(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().also { launched += it }.get()

/**
 * Launches the app's launcher and walks a user holding [token] through the start flow to the main shell;
 * [beforeMain] runs after the PIN is chosen, before the shell opens.
 */
fun openMainShell(login: String, token: String, beforeMain: () -> Unit = {}): Pair<ActivitySplash, FragmentMainSa> {
    val activity = launchActivity(ActivitySplash::class.java)
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    activity.fromFragmentLanguageFinished(); looper.idle()
    activity.fromFragmentCredentialsReady(PairString(login, "pw"), PairString(token, "r")); looper.idle()
    activity.fromFragmentChoosePinFinished(); looper.idle()
    beforeMain()
    activity.fromFragmentPinFinished(); looper.idle()
    return activity to activity.currentFragment as FragmentMainSa
}

/** Runs the main looper, then again until [done] holds (network replies and Compose frames arrive on it). */
fun idleUntil(what: String = "the condition", done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
        Thread.sleep(25)
    }
}

/** Like idleUntil, one task at a time: the map dialogs keep asking for frames, so the looper is never idle. */
fun pumpUntil(what: String, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
        val looper = shadowOf(Looper.getMainLooper())
        if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
    }
}

/** Routes the shell to [item] as its menu does and returns the screen it then shows. */
fun openScreen(main: FragmentMainSa, item: QrUiState): Fragment {
    main.navigateTo(item, false)
    shadowOf(Looper.getMainLooper()).idle()
    return main.childFragmentManager.fragments.last()
}

/** Routes the shell to its wallet as the menu does and returns the wallet once it shows. */
fun openWallet(main: FragmentMainSa): FragmentWalletCompose {
    main.navigateTo(QrUiState.WALLET, false)
    idleUntil("the wallet") { shownChild<FragmentWalletCompose>(main) != null }
    return shownChild(main)!!
}

/** Taps the wallet's top-up and returns its dialog once the dialog has chosen a card. */
fun openTopUp(wallet: FragmentWalletCompose): DialogTopup3Compose {
    wallet.onTopup()
    idleUntil("the top-up's card") { shownChild<DialogTopup3Compose>(wallet)?.callPrivate("getSelectedCard") != null }
    return shownChild(wallet)!!
}

/** The one fragment of type [T] that [host] shows among its children; null while none (or more than one) is. */
inline fun <reified T : Fragment> shownChild(host: Fragment): T? = host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

/** The fragment's view model of type [VM], as the fragment itself gets it. */
inline fun <reified VM : ViewModel> Fragment.viewModel(): VM = ViewModelProvider(this)[VM::class.java]

/**
 * Lays [screen] out in its container as a frame would: Robolectric draws none, so the shell's composed host never does.
 * Every view of the screen is measured and laid out again (Compose asks for it by invalidating, which only a drawn frame answers).
 */
fun layOut(screen: Fragment) {
    val view = screen.requireView()
    val parent = view.parent as View
    fun force(v: View) { v.forceLayout(); if (v is ViewGroup) (0 until v.childCount).forEach { force(v.getChildAt(it)) } }
    force(view)
    view.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, parent.width, parent.height)
}

/** The texts of the text views in [root]'s tree (a message bar's message). */
fun textViewTexts(root: View): List<String> =
    if (root is ViewGroup) (0 until root.childCount).flatMap { textViewTexts(root.getChildAt(it)) }
    else listOfNotNull((root as? TextView)?.text?.toString())
