/*
 * Hosts a fragment inside Compose: AndroidView builds a FragmentContainerView carrying the given
 * id, and each update pass asks the fragment manager for a fragment already shown in that exact
 * container view. If one is found, it is only passed to onUpdate. Otherwise create supplies a new
 * fragment, onUpdate sees it first, and a fading replace transaction puts it in the container.
 */
package app.ui.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Shows a fragment inside a [FragmentContainerView] with the given id. If the fragment manager
 * has no fragment for that container yet, one is created and placed into it.
 */
@Composable
internal fun EmbeddedFragmentHost(
    fm: FragmentManager,
    containerId: Int,
    create: () -> Fragment,
    modifier: Modifier = Modifier,
    onUpdate: (Fragment) -> Unit = {},
) {
    val createContainer = remember(containerId) {
        { ctx: Context ->
            FragmentContainerView(ctx).apply {
                id = containerId
            }
        }
    }
    val updateContainer: (FragmentContainerView) -> Unit = remember(containerId, fm, onUpdate, create) {
        {
            val existingFragment = fm.findFragmentById(containerId)
            // The parent check catches a fragment still listed for this id whose view sits in an
            // older container, such as after the AndroidView was recreated; that fragment is
            // replaced, not reused.
            if (existingFragment != null && existingFragment.view?.parent === it) {
                onUpdate(existingFragment)
            } else {
                val fragment = create()
                onUpdate(fragment)
                fm.beginTransaction().apply {
                    replace(containerId, fragment, null)
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                }.commit()
            }
        }
    }
    AndroidView(
        factory = createContainer,
        modifier = modifier,
        update = updateContainer,
    )
}
