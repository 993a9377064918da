package app.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The first fragment that is currently visible, or null.
 */
val FragmentManager.visibleFragment: Fragment?
    get() = fragments.firstOrNull { it.isVisible }
