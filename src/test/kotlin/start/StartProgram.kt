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
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: `mvn -B test -Dtest=StartProgram`. Starts the app's launcher activity under
 * Robolectric with the server stand-in (stubs/server) on 127.0.0.1:8089, the address the bundled
 * configuration (res/raw/app_config.json) names, prints what the screen shows and saves a screenshot to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        val server = StubServer().start(8089)
        println("server stand-in: ${server.baseUrl()}")
        try {
            show()
        } finally {
            server.stop()
        }
    }

    private fun show() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        println("application: ${app.javaClass.name}")
        testing.hostOnline()
        if (launch == null) {
            println("no launcher activity in the manifest yet")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, Intent(launch)).setup()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        val activity = controller.get()
        println("activity: ${activity.javaClass.name}")
        println("screen shows:")
        dump(activity.window.decorView, "  ")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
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
