package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import stubserver.StubServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.language.LanguageFragment
import app.number.NumberSaFragment
import app.onboard.OnboardSaFragment
import app.pin.ChoosePinViewModel
import app.pin.PinCreateViewModel
import app.ui.FragmentOtpSimpleCompose
import authorize.compose.OtpSimpleViewModel
import com.garratro.billet.clientv2.ActivitySplash
import java.time.Duration
import jalladex.FragmentMainSa
import jalladex.FragmentTilesSaCompose
import jalladex.ViewmodelTilesSa
import number.NumberSaViewModel
import org.robolectric.Shadows.shadowOf
import pin.ChoosePinFragment
import pin.FragmentPinCreateCompose
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.layOut
import testing.shownChild
import testing.viewModel

/**
 * The README's start command: `mvn -B test -Dtest=StartProgram`. Starts the app's launcher activity under
 * Robolectric with the server stand-in (stubs/server) on 127.0.0.1:8089, the address the bundled
 * configuration (res/raw/app_config.json) names, walks a new user from the launcher through language,
 * onboarding, phone number, OTP code and PIN to the main shell, prints what each screen shows and saves a
 * screenshot of the main shell to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        val server = StubServer().start(8089)
        println("server stand-in: ${server.baseUrl()}")
        try {
            show(server)
        } finally {
            server.stop()
        }
    }

    private fun show(server: StubServer) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("application: ${app.javaClass.name}")
        testing.hostOnline()
        // what the Firebase host's init provider does on a device (Robolectric runs no providers)
        com.google.firebase.FirebaseApp.initializeApp(app)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, Intent(launch)).setup().get() as ActivitySplash
        println("activity: ${activity.javaClass.name}")
        // A new user's first run, as StartFlowTest drives it: each screen's own controls or view model.
        screen<LanguageFragment>(activity).also { activity.fromFragmentLanguageFinished() }
        screen<OnboardSaFragment>(activity)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "start-device")
        val login = "966500000009"
        activity.openFragment(NumberSaFragment.newInstance(true, "Ann"), true, true)
        screen<NumberSaFragment>(activity).viewModel<NumberSaViewModel>().apply { setPhone(login); onNextClick() }
        screen<FragmentOtpSimpleCompose>(activity).viewModel<OtpSimpleViewModel>()
            .apply { updateCode(server.store().lastOtp(login)); doSignIn() }
        screen<ChoosePinFragment>(activity).viewModel<ChoosePinViewModel>().saveCreatePinChoice()
        screen<FragmentPinCreateCompose>(activity).viewModel<PinCreateViewModel>()
            .apply { onPinEntered("1357"); onPinEntered("1357") }
        // The home's tiles come from the tile store off the main thread: the shell is shown once they are there.
        screen<FragmentMainSa>(activity) { shownChild<FragmentTilesSaCompose>(it)?.viewModel<ViewmodelTilesSa>()?.tiles?.value != null }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    /** Runs the main looper until the activity shows [F] and it is [ready], then prints what the screen shows. */
    private inline fun <reified F : Fragment> screen(activity: ActivitySplash, ready: (F) -> Boolean = { true }): F {
        val until = System.currentTimeMillis() + 15_000
        while ((activity.currentFragment as? F)?.let(ready) != true) {
            check(System.currentTimeMillis() < until) { "no ${F::class.java.simpleName} (shows ${activity.currentFragment})" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        layOut(activity.window.decorView)
        println("screen ${F::class.java.simpleName} shows:")
        dump(activity.window.decorView, "  ")
        return activity.currentFragment as F
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewRootForTest) {
            semantics(view.semanticsOwner.rootSemanticsNode, indent)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), indent)
    }

    private fun semantics(node: SemanticsNode, indent: String) {
        run {
                val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
                val desc = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
                val edit = node.config.getOrNull(SemanticsProperties.EditableText)?.text
                listOfNotNull(texts, desc, edit).filter { it.isNotBlank() }.forEach { println("$indent$it") }
        }
        node.children.forEach { semantics(it, indent) }
    }
}
