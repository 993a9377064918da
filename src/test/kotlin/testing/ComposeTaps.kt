package testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The nodes of the Compose content under [root] (a screen's or dialog's view, or a window), a button merging its label. */
fun composeNodes(root: View): List<SemanticsNode> =
    composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

/** The node under [root] that reads [text], ignoring case; null until composed. */
fun composeText(root: View, text: String): SemanticsNode? = composeNodes(root)
    .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, true) } }

/** Taps [node] as a finger would: its own click, or for a plain label, that of the control after it (its switch). */
fun tap(node: SemanticsNode) {
    val target = if (SemanticsActions.OnClick in node.config) node else node.parent!!.children
        .let { row -> row.drop(row.indexOfFirst { it.id == node.id }) }.first { SemanticsActions.OnClick in it.config }
    target.config[SemanticsActions.OnClick].action!!.invoke()
}

private fun composeRoots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}
