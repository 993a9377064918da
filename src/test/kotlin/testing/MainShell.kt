package testing

import android.os.Looper
import androidx.fragment.app.Fragment
import app.api.QrUiState
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.domain.helpers.PairString
import jalladex.FragmentMainSa
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Launches the app's launcher and walks a user holding [token] through the start flow to the main shell;
 * [beforeMain] runs after the PIN is chosen, before the shell opens.
 */
fun openMainShell(login: String, token: String, beforeMain: () -> Unit = {}): Pair<ActivitySplash, FragmentMainSa> {
    val activity = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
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

/** Routes the shell to [item] as its menu does and returns the screen it then shows. */
fun openScreen(main: FragmentMainSa, item: QrUiState): Fragment {
    main.navigateTo(item, false)
    shadowOf(Looper.getMainLooper()).idle()
    return main.childFragmentManager.fragments.last()
}
