package app.mainshell

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView

/**
 * Hosts a Fragment inside Compose.
 *
 * Responsibilities:
 * 1. Create a FragmentContainerView (via AndroidView) with a stable id.
 * 2. Avoid redundant transactions by tracking the currently selected Fragment instance.
 * 3. Delegate the actual fragment transaction commit to [commit].
 */
@Composable
fun MainContentHost(
    containerId: Int,
    selected: Fragment?,
    initializing: Boolean,
    commit: (Fragment, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Track what we have already committed to prevent duplicate transactions.
    var lastCommitted: Fragment? by remember { mutableStateOf<Fragment?>(null) }

    // update can rerun on recomposition, so the identity check below keeps it to one commit per
    // new Fragment instance.
    AndroidView(
        modifier = modifier,
        factory = { context: Context ->
            FragmentContainerView(context).apply {
                // Fragment transactions find the container by this id, so it must stay the same
                // across recompositions.
                id = containerId
            }
        },
        update = {
            if (selected != null && selected !== lastCommitted) {
                // Identity decides, so a new instance of the same Fragment is committed again.
                // Recorded before commit, so a commit that throws is not retried.
                lastCommitted = selected
                commit(selected, initializing)
            }
        }
    )
}
