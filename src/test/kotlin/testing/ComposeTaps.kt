package testing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The nodes of the Compose content under [root] (a screen's or dialog's view, or a window), a button merging its label. */
fun composeNodes(root: View): List<SemanticsNode> =
    composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

/** The node under [root] that reads [text], ignoring case; null until composed. */
fun composeText(root: View, text: String): SemanticsNode? = composeNodes(root).firstOrNull { it.reads(text) }

/** The node that reads [text], ignoring case, in the windows now shown (the activity's, its dialogs'): the newest window's last; null while none is. */
fun composeTextInAnyWindow(text: String): SemanticsNode? {
    val windows = ApplicationProvider.getApplicationContext<Context>().getSystemService(WindowManager::class.java)
    return Shadow.extract<ShadowWindowManagerImpl>(windows).views.filter { it.isAttachedToWindow }
        .flatMap(::composeNodes).lastOrNull { it.reads(text) }
}

/** Taps the clickable node under [root] that reads [text] (buttons show it in capitals); false while none is shown. */
fun tapText(root: View, text: String): Boolean {
    val node = composeNodes(root).firstOrNull { SemanticsActions.OnClick in it.config && it.reads(text) } ?: return false
    node.config[SemanticsActions.OnClick].action!!.invoke()
    return true
}

/** Taps [node] as a finger would: its own click, or for a plain label, that of the control after it (its switch). */
fun tap(node: SemanticsNode) {
    val target = if (SemanticsActions.OnClick in node.config) node else node.parent!!.children
        .let { row -> row.drop(row.indexOfFirst { it.id == node.id }) }.first { SemanticsActions.OnClick in it.config }
    target.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Lays out a frame of each Compose root under [view] (nested ones after their hosts): under Robolectric they stay 0x0 until then. */
fun layOut(view: View) {
    if (view is RootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
}

private fun composeRoots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun SemanticsNode.reads(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, true) }
